/*
 * Wraps an optional font style for timestamps, null by default.
 */
package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

data class TimeStampStyle(
        @SerializedName("font")
        var font: FontStyle? = null
)
