package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Payload of the SDK's own auth token.
 */
class TokenPayload {
    @SerializedName("uid")
    var uid: Int? = null

    @SerializedName("subdomain")
    var subdomain: String? = null

    @SerializedName("device_id")
    var deviceId: Int? = null
}
