/*
 * Document message from a human agent. It reuses DocumentChatMessage for the icon and the JSON,
 * adds the agent's name and avatar URL, and returns the agent as senderAgent. createSent is the
 * only way to build it and always supplies sid and messageIndex.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.domain.agent.Agent
import java.util.Date

class HumanAgentDocumentChatMessage private constructor(
    localId: Int, sid: String, timestamp: Date,
    uploadMedia: MediaFile, private val agent: Agent?, messageIndex: Long
) : DocumentChatMessage(localId, sid, timestamp, uploadMedia, messageIndex) {

    var agentAvatarUrl: String? = agent?.avatarUrl
    var agentName: String? = agent?.displayName

    override val senderAgent: Agent? get() {
        return agent
    }

    companion object {
        fun createSent(
            localId: Int, sid: String, timestamp: Date, mediaFile: MediaFile,
            agent: Agent?, messageIndex: Long
        ): HumanAgentDocumentChatMessage {
            return HumanAgentDocumentChatMessage(
                localId, sid, timestamp, mediaFile,
                agent, messageIndex
            )
        }
    }
}
