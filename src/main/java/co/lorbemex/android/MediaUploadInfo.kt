/*
 * Derives upload metadata from an optional media file. A video gets the video/mp4 type and a name
 * such as videos_7.mp4 for localId 7, while any other file gets image/jpeg and photos_7.jpg, and
 * both default the extension to "file". With no media file, the type and name are null and the
 * extension is kept as passed. Locale.US keeps the digits in the names ASCII.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.domain.MediaFile
import java.io.File
import java.util.Locale

class MediaUploadInfo(
    mediaFile: MediaFile? = null,
    extension: String? = null,
    name: String? = null,
    description: String? = null
) {
    val file: File?
    val mimeType: String?
    val fileName: String?
    val fileExtension: String?
    val hasFile: Boolean
    val name: String?
    val description: String?

    init {
        file = mediaFile?.file
        if (MediaFile.Type.Video == mediaFile?.type) {
            mimeType = "video/mp4"
            fileName = String.format(Locale.US, "videos_%d.mp4", mediaFile.localId)
            fileExtension = extension ?: "file"
        } else if (mediaFile == null) {
            mimeType = null
            fileName = null
            fileExtension = extension
        } else {
            mimeType = "image/jpeg"
            fileName = String.format(Locale.US, "photos_%d.jpg", mediaFile.localId)
            fileExtension = extension ?: "file"
        }
        hasFile = file != null
        this.name = name
        this.description = description
    }
}
