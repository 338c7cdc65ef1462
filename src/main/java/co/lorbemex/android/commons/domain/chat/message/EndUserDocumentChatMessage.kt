/*
 * Document message sent by the end user. Its two private constructors forward straight to
 * DocumentChatMessage, so the icon and the JSON come from that class. createPending leaves out sid
 * and messageIndex while createSent supplies them, and messageByEndUser is fixed to true.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.MediaFile
import java.util.Date

class EndUserDocumentChatMessage : DocumentChatMessage {

    private constructor(
        localId: Int, timestamp: Date,
        uploadMedia: MediaFile
    ) : super(localId, timestamp, uploadMedia)

    private constructor(
        localId: Int, sid: String, timestamp: Date,
        uploadMedia: MediaFile, messageIndex: Long
    ) : super(localId, sid, timestamp, uploadMedia, messageIndex)

    override fun messageByEndUser(): Boolean = true

    companion object {
        /**
         * Neither factory here is JvmStatic, so Java callers reach them through the Companion
         * object.
         */
        fun createPending(
            localId: Int, timestamp: Date, mediaFile: MediaFile
        ): EndUserDocumentChatMessage {
            return EndUserDocumentChatMessage(
                localId, timestamp,
                mediaFile
            )
        }

        fun createSent(
            localId: Int, sid: String, timestamp: Date, mediaFile: MediaFile,
            messageIndex: Long
        ): EndUserDocumentChatMessage {
            return EndUserDocumentChatMessage(
                localId, sid, timestamp,
                mediaFile, messageIndex
            )
        }
    }
}
