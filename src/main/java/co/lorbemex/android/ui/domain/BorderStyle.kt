package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

/** Border styling
 * @property color color ID to border color
 * @property width Border line width
 */
data class BorderStyle(
    @SerializedName("color_reference")
    var color: String? = null,
    @SerializedName("width")
    var width: Int? = null
)
