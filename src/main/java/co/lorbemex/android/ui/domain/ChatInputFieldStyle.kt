/*
 * Parsed form of the input_field object inside the input bar style; its fields match the public
 * ChatInputFieldStyle, with their keys given by each SerializedName.
 */
package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

internal data class ChatInputFieldStyle(
    @SerializedName("corner_radius")
    var cornerRadius: String? = null,
    @SerializedName("cursor_color_reference")
    var cursorColor: String? = null,
    @SerializedName("placeholder_text")
    var placeholderText: String? = null,
    @SerializedName("font")
    var font: FontStyle? = null,
    @SerializedName("border")
    var border: BorderStyle? = null
)
