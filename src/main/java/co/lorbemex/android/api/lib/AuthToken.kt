/*
 * Holds an auth token string and its payload, filled either through the empty constructor used for
 * JSON mapping by the SerializedName keys or directly by the two-argument constructor.
 */
package co.lorbemex.android.api.lib

import androidx.annotation.Keep

import co.lorbemex.android.TokenPayload
import co.lorbemex.android.commons.libs.uson.SerializedName

internal class AuthToken {

    @SerializedName("authToken")
    var authToken = ""
        private set

    @SerializedName("payload")
    var payload: TokenPayload? = null
        private set

    /**
     * Constructor for json.
     */
    @Keep
    constructor()

    constructor(authToken: String, payload: TokenPayload) {
        this.authToken = authToken
        this.payload = payload
    }
}
