package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * When no value is given, visible is true rather than null.
 */
internal data class EndButtonStyle(

        // Flag to control if end button is visible.
        @SerializedName("visible")
        var visible: Boolean? = true,

        /* Config for end button text */
        @SerializedName("font")
        var font: FontStyle? = null
)
