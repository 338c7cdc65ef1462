/*
 * Carries an entity type and a media item type, and Gson leaves either one out of the JSON when it
 * is null.
 */
package com.galtara.walker.model.viewmodel.mediaupload

import com.google.gson.annotations.SerializedName

data class MediaUploadUrlRequest(
        @SerializedName("refEntityType")
        val refEntityType: String? = null,

        @SerializedName("mediaItemType")
        val mediaItemType: String? = null
)
