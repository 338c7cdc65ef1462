/*
 * Gson request body giving the storage bucket and key of a new profile photo.
 */
package com.galtara.walker.model.viewmodel.mediaupload

import com.google.gson.annotations.SerializedName

data class UpdateUserProfilePhotoDataRequest(

    @SerializedName("bucket")
    var bucket: String? = null,

    @SerializedName("key")
    var key: String? = null
)
