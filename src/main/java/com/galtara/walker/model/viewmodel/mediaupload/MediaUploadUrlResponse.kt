package com.galtara.walker.model.viewmodel.mediaupload

import com.google.gson.annotations.SerializedName

/**
 * Gson fills in a bucket, an upload URL and an object key from one response. Any field missing
 * from the JSON stays null.
 */
data class MediaUploadUrlResponse (
        @SerializedName("bucket")
        val bucket: String? = null,

        @SerializedName("uploadUrl")
        val uploadUrl: String? = null,

        @SerializedName("key")
        val key: String? = null
)
