/*
 * Parsed form of the user_input_bar section of the host's style JSON; each SerializedName gives
 * the key read into the field below it. Field for field, it matches the public ChatInputBarStyle
 * in modulemanager.
 */
package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

internal data class ChatInputBarStyle(
    @SerializedName("background_color_reference")
    var backgroundColor: String? = null,
    @SerializedName("input_field")
    var inputField: ChatInputFieldStyle? = null,
    @SerializedName("top_border")
    var topBorder: BorderStyle? = null,
    @SerializedName("camera_icon")
    var cameraIcon: IconStyle? = null,
    @SerializedName("cobrowse_icon")
    var cobrowseIcon: IconStyle? = null,
    @SerializedName("escalate_icon")
    var escalateIcon: IconStyle? = null,
    @SerializedName("send_button")
    var sendButton: SendButtonStyle? = null
)
