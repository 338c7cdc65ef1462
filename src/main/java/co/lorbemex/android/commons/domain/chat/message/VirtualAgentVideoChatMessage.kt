/*
 * Video message sent by a virtual agent, built on DocumentChatMessage with the sending agent
 * attached. The agent's display name is copied into the mutable agentName at construction, while
 * agentAvatarUrl and senderAgent read the stored agent. A null agent leaves all three null.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.domain.agent.VirtualAgent
import java.util.Date

/**
 * Represents virtual agent video message
 */
class VirtualAgentVideoChatMessage : DocumentChatMessage {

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
        agentName = virtualAgent?.displayName
    }

    val agentAvatarUrl: String?
        get() = virtualAgent?.avatarUrl

    override val senderAgent: VirtualAgent? get() {
        return virtualAgent
    }

    companion object {

        /**
         * Creates a sent video message.
         */
        fun createSent(
            sid: String,
            timestamp: Date,
            mediaFile: MediaFile,
            virtualAgent: VirtualAgent?,
            messageIndex: Long
        ): VirtualAgentVideoChatMessage {
            // createSent takes no local id and always passes 0, so every instance made here has
            // that local id.
            return VirtualAgentVideoChatMessage(
                0, sid, timestamp, mediaFile, virtualAgent, messageIndex
            )
        }
    }
}
