/*
 * Text message from a virtual agent. message reads a null raw text as an empty string, and
 * senderAgent and the avatar URL come from the optional agent.
 */
package co.lorbemex.android.commons.domain.chat.message

import androidx.annotation.IntRange
import co.lorbemex.android.commons.domain.agent.VirtualAgent
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import java.util.Date

open class VirtualAgentChatMessage(
    @IntRange(from = 1)
    localId: Int,
    sid: String,
    timestamp: Date,
    private val rawMessage: String?,
    private val virtualAgent: VirtualAgent?,
    messageIndex: Long
) : ChatMessage(localId, sid, timestamp, messageIndex) {

    /**
     * Snapshot of the agent's display name, taken at construction and writable afterwards.
     */
    var agentName: String? = virtualAgent?.displayName

    val message: String
        get() = rawMessage ?: ""

    override val senderAgent: VirtualAgent? get() {
        return virtualAgent
    }

    val agentAvatarUrl: String?
        get() = virtualAgent?.avatarUrl
}
