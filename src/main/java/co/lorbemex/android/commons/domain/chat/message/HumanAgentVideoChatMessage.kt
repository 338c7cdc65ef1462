/*
 * Video message from a human agent, built on DocumentChatMessage, so its icon follows the media
 * file type like any document.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.domain.agent.Agent
import java.util.Date

class HumanAgentVideoChatMessage private constructor(
    localId: Int, sid: String, timestamp: Date,
    uploadMedia: MediaFile, private val agent: Agent?, messageIndex: Long
) : DocumentChatMessage(localId, sid, timestamp, uploadMedia, messageIndex) {

    var agentAvatarUrl: String? = agent?.avatarUrl
    var agentName: String? = agent?.displayName

    override val senderAgent: Agent? get() {
        return agent
    }

    companion object {
        /**
         * Takes no local id: every message it creates gets localId 0, and sid and messageIndex are
         * always supplied.
         */
        fun createSent(
            sid: String, timestamp: Date, mediaFile: MediaFile, agent: Agent?,
            messageIndex: Long
        ): HumanAgentVideoChatMessage {
            return HumanAgentVideoChatMessage(0, sid, timestamp, mediaFile, agent, messageIndex)
        }
    }
}
