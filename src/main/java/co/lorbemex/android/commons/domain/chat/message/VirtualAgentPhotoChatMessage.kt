/*
 * Photo message sent by a virtual agent. Unlike the document and video variants, it extends
 * ChatMessage directly and keeps its own private media file, exposing only that file's URL as
 * photoUrl. Instances come only from createSent, which forwards to the private constructor. The
 * agent is optional, and a null agent leaves agentName and agentAvatarUrl null.
 */
package co.lorbemex.android.commons.domain.chat.message

import androidx.annotation.IntRange
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.domain.agent.VirtualAgent
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import java.util.Date

class VirtualAgentPhotoChatMessage : ChatMessage {

    private val virtualAgent: VirtualAgent?

    var agentName: String?

    private var mediaFile: MediaFile

    private constructor(
        @IntRange(from = 1) localId: Int,
        sid: String,
        timestamp: Date,
        mediaFile: MediaFile,
        virtualAgent: VirtualAgent?,
        messageIndex: Long
    ) : super(localId, sid, timestamp, messageIndex) {
        this.mediaFile = mediaFile
        this.virtualAgent = virtualAgent
        agentName = virtualAgent?.displayName
    }

    val photoUrl: String?
        get() = mediaFile.url

    override val senderAgent: VirtualAgent? get() {
        return virtualAgent
    }

    val agentAvatarUrl: String?
        get() = virtualAgent?.avatarUrl

    companion object {

        /**
         * Creates a sent photo message.
         */
        fun createSent(
            @IntRange(from = 1) localId: Int,
            sid: String,
            timestamp: Date,
            mediaFile: MediaFile,
            virtualAgent: VirtualAgent?,
            messageIndex: Long
        ): VirtualAgentPhotoChatMessage {
            return VirtualAgentPhotoChatMessage(
                localId,
                sid,
                timestamp,
                mediaFile,
                virtualAgent,
                messageIndex
            )
        }
    }
}
