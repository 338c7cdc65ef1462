/*
 * Styling for the chat input bar and its parts; every field defaults to null, so only what is set
 * carries a value.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class ChatInputBarStyle(
    var backgroundColor: String? = null,
    var inputField: ChatInputFieldStyle? = null,
    var topBorder: BorderStyle? = null,
    var cameraIcon: IconStyle? = null,
    var cobrowseIcon: IconStyle? = null,
    var escalateIcon: IconStyle? = null,
    var sendButton: SendButtonStyle? = null
) : Serializable
