/*
 * Document message sent by a virtual agent, built only through createSent because the constructor
 * is private. It adds the sending agent to DocumentChatMessage. The agent's display name is copied
 * into agentName at construction, while the avatar URL is read from the agent on each access. A
 * null agent leaves both of them null.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.domain.agent.VirtualAgent
import java.util.Date

class VirtualAgentDocumentChatMessage : DocumentChatMessage {

    private val virtualAgent: VirtualAgent?

    var agentName: String?

    private constructor(
        localId: Int,
        sid: String,
        timestamp: Date,
        uploadMedia: MediaFile,
        virtualAgent: VirtualAgent?,
        messageIndex: Long
    ) : super(localId, sid, timestamp, uploadMedia, messageIndex) {
        this.virtualAgent = virtualAgent
        // The name is copied once. Later writes to agentName do not touch the agent, and the agent
        // is never read again for the name.
        agentName = virtualAgent?.displayName
    }

    override val senderAgent: VirtualAgent? get() {
        return virtualAgent
    }

    val agentAvatarUrl: String?
        get() = virtualAgent?.avatarUrl

    companion object {

        /**
         * Creates a sent document message.
         */
        fun createSent(
            localId: Int,
            sid: String,
            timestamp: Date,
            mediaFile: MediaFile,
            virtualAgent: VirtualAgent?,
            messageIndex: Long
        ): VirtualAgentDocumentChatMessage {
            return VirtualAgentDocumentChatMessage(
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
