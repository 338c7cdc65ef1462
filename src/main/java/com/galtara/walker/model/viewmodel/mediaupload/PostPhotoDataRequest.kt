package com.galtara.walker.model.viewmodel.mediaupload

import com.google.gson.annotations.SerializedName

/**
 * Carries a file bucket, a file key and a walk id under snake_case JSON names. Each field is
 * mutable and defaults to null.
 */
data class PostPhotoDataRequest(
    @SerializedName("file_bucket")
    var fileBucket: String? = null,
    @SerializedName("file_key")
    var fileKey: String? = null,
    @SerializedName("walk_id")
    var walkId: String? = null
)
