package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Determines the chat screen header style
 *
 * @property textContent The header text to display
 * @property font The font style to use with the header
 * @property messageTrayVisible Message tray is visible
 * @property agentIconVisible The agent icon is shown in the header
 * @property divider [DividerStyle] for the divider below the header
 */
data class ChatHeaderStyle(
    @SerializedName("text_content")
    var textContent: String? = null,
    @SerializedName("font")
    var font: FontStyle? = null,
    @SerializedName("visible")
    var messageTrayVisible: Boolean? = null,
    @SerializedName("show_avatar_icon")
    var agentIconVisible: Boolean? = null,
    @SerializedName("divider")
    var divider: DividerStyle? = null
)
