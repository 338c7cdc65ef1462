/*
 * Abstract base for media messages that are shown as a file icon. thumbnail picks a drawable from
 * the media file's type, and toJson writes the type, local id and media id. The two constructors
 * mirror the parent's: one takes no sid or messageIndex and one takes both, so subclasses can
 * expose either form.
 */
package co.lorbemex.android.commons.domain.chat.message

import androidx.annotation.DrawableRes
import co.lorbemex.android.commons.R
import co.lorbemex.android.commons.domain.MediaFile
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

abstract class DocumentChatMessage : MediaChatMessage {
    constructor(
        localId: Int, timestamp: Date,
        uploadMedia: MediaFile
    ) : super(localId, timestamp, uploadMedia)

    constructor(
        localId: Int, sid: String, timestamp: Date,
        uploadMedia: MediaFile, messageIndex: Long
    ) : super(localId, sid, timestamp, uploadMedia, messageIndex)

    /**
     * Recomputed from mediaFile.type on every read; any type without its own branch here falls
     * back to the generic file icon.
     */
    @get:DrawableRes
    val thumbnail: Int
        get() {
            return when (mediaFile.type) {
                MediaFile.Type.Audio -> {
                    R.drawable.ujet_file_audio
                }
                MediaFile.Type.Excel -> {
                    R.drawable.ujet_file_excel
                }
                MediaFile.Type.PDF -> {
                    R.drawable.ujet_file_pdf
                }
                MediaFile.Type.PPT -> {
                    R.drawable.ujet_file_ppt
                }
                MediaFile.Type.Video -> {
                    R.drawable.ujet_file_video
                }
                MediaFile.Type.Doc -> {
                    R.drawable.ujet_file_doc
                }
                else ->
                    R.drawable.ujet_file_generic
            }
        }

    /**
     * The type key holds the media file's own type rather than a fixed label such as the photo
     * message's. If a put throws, the error is logged and the object is returned with whatever
     * keys were set before the failure.
     */
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("type", mediaFile.type)
            jsonObject.put("local_id", localId)
            jsonObject.put("media_id", mediaFile.mediaId)
        } catch (e: JSONException) {
            logger.w(e, "failed convert document message to json")
        }

        return jsonObject
    }
}
