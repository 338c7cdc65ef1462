/*
 * Text message from a human agent, who is exposed as the sender through senderAgent.
 */
package co.lorbemex.android.commons.domain.chat.message

import androidx.annotation.IntRange
import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import java.util.Date

class HumanAgentChatMessage(
    @IntRange(from = 1) localId: Int, sid: String, timestamp: Date,
    private val rawMessage: String?, private val agent: Agent?,
    messageIndex: Long
) : ChatMessage(localId, sid, timestamp, messageIndex) {

    /**
     * Copied from agent once, at construction. With no agent, the id is 0 and the name and avatar
     * are null. Reassigning these vars leaves senderAgent unchanged.
     */
    var agentId: Int = agent?.id ?: 0
    var agentName: String? = agent?.displayName
    var agentAvatarUrl: String? = agent?.avatarUrl

    val message: String
        get() = rawMessage ?: ""

    override val senderAgent: Agent? get() {
        return agent
    }
}
