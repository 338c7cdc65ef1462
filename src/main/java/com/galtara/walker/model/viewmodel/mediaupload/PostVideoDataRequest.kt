/*
 * Request body for saving an uploaded video, with the storage bucket and key of the video and its
 * thumbnail, the duration, coordinates, pin type and walk id, which Gson writes under the
 * snake_case names given.
 */
package com.galtara.walker.model.viewmodel.mediaupload

import com.google.gson.annotations.SerializedName

data class PostVideoDataRequest(

    @SerializedName("video_duration")
    var videoDuration: Int? = null,

    @SerializedName("video_bucket")
    var videoBucket: String? = null,

    @SerializedName("video_key")
    var videoKey: String? = null,

    @SerializedName("video_thumbnail_bucket")
    var videoThumbnailBucket: String? = null,

    @SerializedName("latitude")
    var latitude: Double? = null,

    @SerializedName("pin_type")
    var pinType: String? = null,

    @SerializedName("walk_id")
    var walkId: Int? = null,

    @SerializedName("longitude")
    var longitude: Double? = null,

    @SerializedName("video_thumbnail_key")
    var videoThumbnailKey: String? = null
)
