/*
 * Wraps an optional font style for text, null by default.
 */
package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

data class TextStyle(
        @SerializedName("font")
        var font: FontStyle? = null
)
