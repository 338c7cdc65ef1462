/*
 * Base for sendable chat messages that carry a media file. One constructor takes only a local id
 * and a timestamp, as for a pending upload. The other adds the sid and message index of a sent
 * message.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.domain.chat.message.base.SendableChatMessage
import co.lorbemex.android.commons.util.Preconditions
import java.util.Date

abstract class MediaChatMessage : SendableChatMessage {

    val mediaFile: MediaFile

    constructor(localId: Int, timestamp: Date, mediaFile: MediaFile) : super(
        localId,
        timestamp
    ) {
        this.mediaFile = Preconditions.checkNotNull(mediaFile)
    }

    constructor(
        localId: Int,
        sid: String,
        timestamp: Date,
        mediaFile: MediaFile,
        messageIndex: Long
    ) : super(localId, sid, timestamp, messageIndex) {
        this.mediaFile = Preconditions.checkNotNull(mediaFile)
    }
}
