/*
 * Groups a send button's visibility, image reference and text color settings.
 */
package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

data class SendButtonStyle(
        @SerializedName("visible")
        var visible: Boolean? = true,

        @SerializedName("image_reference")
        var image: String? = null,

        @SerializedName("text_color")
        var textColor: String? = null
)
