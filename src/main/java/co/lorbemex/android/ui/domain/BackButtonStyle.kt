package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Determines the chat header "back" button style
 *
 * @property visible The button is visible
 * @property image Reference to the image to show
 */
data class BackButtonStyle(
    @SerializedName("visible")
    var visible: Boolean? = true,
    @SerializedName("image_reference")
    var image: String? = null
)
