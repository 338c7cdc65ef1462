/*
 * Reply carrying a success flag and a Picture that stays null if absent.
 */
package com.galtara.walker.model.walkerprofile.preview

import com.google.gson.annotations.SerializedName

data class PhotoPreviewProfileResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("picture")
    val picture: Picture? = null
)
