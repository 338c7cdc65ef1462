/*
 * Icon settings: visible defaults to true rather than null, and icon holds the string from the
 * "image_reference" key.
 */
package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

data class IconStyle(
        @SerializedName("visible")
        var visible: Boolean? = true,
        @SerializedName("image_reference")
        var icon: String? = null,
        @SerializedName("size")
        var size: Int? = null,
        @SerializedName("position")
        var position: String? = null
)
