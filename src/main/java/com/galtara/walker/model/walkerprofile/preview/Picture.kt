/*
 * Pairs a picture URL with a uuid; either is null if omitted.
 */
package com.galtara.walker.model.walkerprofile.preview

import com.google.gson.annotations.SerializedName

data class Picture(
    @SerializedName("picture_url")
    val pictureUrl: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null
)
