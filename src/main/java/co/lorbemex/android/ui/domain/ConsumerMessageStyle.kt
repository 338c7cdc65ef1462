/*
 * Style settings for a consumer message, each bound to a serialized key; the icon property reads
 * the "avatar" key, and every property defaults to null.
 */
package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

internal data class ConsumerMessageStyle(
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
