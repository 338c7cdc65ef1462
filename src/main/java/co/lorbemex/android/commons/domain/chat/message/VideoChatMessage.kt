/*
 * Video message sent by the end user, built only through two factories. createPending is for an
 * upload with just a local id, and createSent is for a message that has a sid and a message index.
 * MediaChatMessage keeps the media file. The thumbnail name is read from that file on each access.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.MediaFile
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * Represents message has video type
 */
class VideoChatMessage : MediaChatMessage {

    private constructor(localId: Int, timestamp: Date, uploadMedia: MediaFile) : super(
        localId,
        timestamp,
        uploadMedia
    )

    private constructor(
        localId: Int,
        sid: String,
        timestamp: Date,
        videoMediaFile: MediaFile,
        messageIndex: Long
    ) : super(localId, sid, timestamp, videoMediaFile, messageIndex)

    val thumbnailFilename: String?
        get() = mediaFile.thumbnailFilename

    /**
     * Always true: every video message built here counts as sent by the end user, whether it is
     * pending or sent.
     */
    override fun messageByEndUser(): Boolean {
        return true
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            // The JSON names only the local id and the media id, not the file itself. On a
            // JSONException a warning is logged and the partly filled object is returned.
            try {
                put("type", "video")
                put("local_id", localId)
                put("media_id", mediaFile.mediaId)
            } catch (e: JSONException) {
                logger.w(e, "failed to convert video message to json")
            }
        }
    }

    companion object {

        /**
         * Creates a pending video message.
         */
        fun createPending(localId: Int, timestamp: Date, mediaFile: MediaFile): VideoChatMessage {
            return VideoChatMessage(localId, timestamp, mediaFile)
        }

        /**
         * Creates a sent video message.
         */
        fun createSent(
            localId: Int,
            sid: String,
            timestamp: Date,
            mediaFile: MediaFile,
            messageIndex: Long
        ): VideoChatMessage {
            return VideoChatMessage(localId, sid, timestamp, mediaFile, messageIndex)
        }
    }
}
