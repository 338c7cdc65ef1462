/*
 * Divider look: a color reference string and an integer width, both optional.
 */
package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

data class DividerStyle(
        @SerializedName("color_reference")
        var color: String? = null,
        @SerializedName("width")
        var width: Int? = null
)
