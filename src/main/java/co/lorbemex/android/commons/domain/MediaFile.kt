package co.lorbemex.android.commons.domain

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.File

/**
 * A photo, video or document picked by the end user (local, with its cache path) or sent by an
 * agent (remote, with its URL), and where its upload stands.
 */
class MediaFile {
    enum class Type {
        Photo,
        Screenshot,
        Video,
        Audio,
        Doc,
        Excel,
        PDF,
        PPT
    }

    enum class Status {
        Selected,
        Pending,
        Uploading,
        Uploaded,
        Failed
    }

    @SerializedName("local_id")
    var localId: Int = 0

    @SerializedName("id")
    var mediaId: Int? = null

    @SerializedName("type")
    var type: Type? = null

    @SerializedName("status")
    var status: Status? = null

    @SerializedName("filename")
    var filename: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("thumbnail_filename")
    var thumbnailFilename: String? = null

    @SerializedName("url")
    var url: String? = null

    val path: String?
        get() = filename

    val file: File?
        get() = filename?.let { File(it) }

    companion object {
        @JvmStatic
        fun create(localId: Int, type: Type, status: Status, filename: String?, name: String?, thumbnailFilename: String?): MediaFile =
            MediaFile().apply {
                this.localId = localId
                this.type = type
                this.status = status
                this.filename = filename
                this.name = name
                this.thumbnailFilename = thumbnailFilename
            }

        @JvmStatic
        fun createRemote(id: Int, type: Type, status: Status, name: String?, url: String?): MediaFile =
            MediaFile().apply {
                this.mediaId = id
                this.type = type
                this.status = status
                this.name = name
                this.url = url
            }
    }
}
