/*
 * Styling for system messages in chat, including the buttons they show; all fields default to
 * null.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class SystemMessageStyle(
    var backgroundColor: String? = null,
    var cornerRadius: String? = null,
    var border: BorderStyle? = null,
    var font: FontStyle? = null,
    var buttonStyle: ButtonStyle? = null
) : Serializable
