package co.lorbemex.android.commons.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * A file sent in chat.
 */
class Document {
    @SerializedName("file_name")
    var fileName: String? = null

    @SerializedName("url")
    var url: String? = null

    // The kind of file, read from the name's extension
    val fileType: MediaFile.Type
        get() = when (fileName.orEmpty().substringAfterLast('.', "").lowercase()) {
            "pdf" -> MediaFile.Type.PDF
            "xls", "xlsx", "csv" -> MediaFile.Type.Excel
            "ppt", "pptx" -> MediaFile.Type.PPT
            "mp3", "wav", "m4a", "aac", "ogg" -> MediaFile.Type.Audio
            "mp4", "mov", "3gp", "webm" -> MediaFile.Type.Video
            else -> MediaFile.Type.Doc
        }
}
