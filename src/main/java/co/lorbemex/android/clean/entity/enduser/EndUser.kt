package co.lorbemex.android.clean.entity.enduser

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable

/**
 * The end user as the host identified them when signing in; the id is the server's.
 */
class EndUser(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("phone")
    val phone: String?
) : Serializable {
    constructor(identifier: String?, name: String?, email: String?, phone: String?) :
        this(0, name, email, identifier, phone)
}
