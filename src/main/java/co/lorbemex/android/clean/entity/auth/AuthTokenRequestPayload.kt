package co.lorbemex.android.clean.entity.auth

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Payload of the JWT the host signs for sign-in.
 */
class AuthTokenRequestPayload {
    @SerializedName("identifier")
    var identifier: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("phone")
    var phone: String? = null
}
