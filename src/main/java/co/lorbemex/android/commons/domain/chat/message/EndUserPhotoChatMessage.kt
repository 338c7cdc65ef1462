/*
 * Photo message sent by the end user. It extends MediaChatMessage directly rather than
 * DocumentChatMessage, so it has no file-type icon. It exposes the media file's thumbnail
 * filename, marks itself as sent by the end user, and writes a fixed photo type with the local and
 * media ids. Construction goes through createPending or createSent.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.MediaFile
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class EndUserPhotoChatMessage : MediaChatMessage {
    /**
     * Read from mediaFile on each access, so it is null whenever the media file has no thumbnail
     * filename.
     */
    val thumbnailFilename: String?
        get() = mediaFile.thumbnailFilename

    override fun messageByEndUser(): Boolean = true

    private constructor(
        localId: Int, timestamp: Date,
        uploadMedia: MediaFile
    ) : super(localId, timestamp, uploadMedia)

    private constructor(
        localId: Int, sid: String, timestamp: Date,
        uploadMedia: MediaFile, messageIndex: Long
    ) : super(localId, sid, timestamp, uploadMedia, messageIndex)

    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("type", "photo")
            jsonObject.put("local_id", localId)
            jsonObject.put("media_id", mediaFile.mediaId)
        } catch (e: JSONException) {
            logger.w(e, "failed convert photo message to json")
        }

        return jsonObject
    }

    companion object {
        /**
         * Only createPending carries JvmStatic; Java code calls createSent through the Companion
         * object.
         */
        @JvmStatic
        fun createPending(
            localId: Int, timestamp: Date, mediaFile: MediaFile
        ): EndUserPhotoChatMessage {
            return EndUserPhotoChatMessage(
                localId, timestamp,
                mediaFile
            )
        }

        fun createSent(
            localId: Int, sid: String, timestamp: Date, mediaFile: MediaFile,
            messageIndex: Long
        ): EndUserPhotoChatMessage {
            return EndUserPhotoChatMessage(
                localId, sid, timestamp,
                mediaFile, messageIndex
            )
        }
    }
}
