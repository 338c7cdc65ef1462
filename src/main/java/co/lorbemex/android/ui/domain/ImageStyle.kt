/*
 * Holds an optional image height that stays null when unset.
 */
package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

data class ImageStyle(
        @SerializedName("height")
        var height: Int? = null
)
