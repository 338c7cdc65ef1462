package co.lorbemex.android.commons.domain

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable

/**
 * One web page a menu offers in place of an agent, as a row of the channel list.
 */
data class ExternalDeflectionLink(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("enabled")
    val enabled: Boolean = true,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("mobile_icon_id")
    val mobileIconId: String? = null,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("call_to_action")
    val callToAction: String? = null,
    @SerializedName("deflection_type")
    val deflectionType: String? = null
) : Serializable
