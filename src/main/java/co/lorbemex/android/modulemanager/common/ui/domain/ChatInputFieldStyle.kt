/*
 * Styling for the text field in the chat input bar; all fields default to null and the class is
 * Java-serializable.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class ChatInputFieldStyle(
    var cornerRadius: String? = null,
    var cursorColor: String? = null,
    var placeholderText: String? = null,
    var font: FontStyle? = null,
    var border: BorderStyle? = null
) : Serializable
