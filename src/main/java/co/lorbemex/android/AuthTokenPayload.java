/*
 * Holds the token and the voice provider name read from a serialized response, but only the token
 * has a getter.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

public final class AuthTokenPayload {

    @SerializedName("token")
    private String token;

    @SerializedName("voip_provider")
    private String voipProvider;

    public final String getToken() {
        return this.token;
    }
}
