package co.lorbemex.android.data.model

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * The media the server registered for an uploaded file.
 */
class MediaUploadResult {
    @SerializedName("media_id")
    var mediaId: Int = 0

    @SerializedName("s3_path")
    var path: String? = null

    @SerializedName("type")
    var type: String? = null
}
