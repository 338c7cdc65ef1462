package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Determines the styling of the agent message cloud
 *
 * @property backgroundColor ID of the background color definition to use
 * @property cornerRadius Radius of the corner
 * @property border Border definition
 * @property font Definition of the Font to use
 * @property icon Definition of the Icon style
 */
data class AgentMessageStyle(
    @SerializedName("background_color_reference")
    var backgroundColor: String? = null,
    @SerializedName("corner_radius")
    var cornerRadius: String? = null,
    @SerializedName("border")
    var border: BorderStyle? = null,
    @SerializedName("font")
    var font: FontStyle? = null,
    @SerializedName("avatar")
    var icon: IconStyle? = null
)
