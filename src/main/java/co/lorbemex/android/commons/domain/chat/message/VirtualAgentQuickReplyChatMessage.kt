/*
 * Sealed base for virtual-agent messages that offer quick-reply buttons, extended by the Buttons
 * and List variants. The body becomes the parent's raw message. quickReplyButtonsVisible starts
 * true and callers can clear it.
 */
package co.lorbemex.android.commons.domain.chat.message

import androidx.annotation.IntRange
import co.lorbemex.android.commons.domain.agent.VirtualAgent
import java.util.Date

sealed class VirtualAgentQuickReplyChatMessage(
    @IntRange(from = 1) localId: Int,
    sid: String,
    timestamp: Date,
    body: String?,
    val quickReplyButtons: List<QuickReplyButton>,
    private val virtualAgent: VirtualAgent?,
    messageIndex: Long
) : VirtualAgentChatMessage(localId, sid, timestamp, body, virtualAgent, messageIndex) {

    override val senderAgent: VirtualAgent? get() {
        return virtualAgent
    }

    var quickReplyButtonsVisible = true
}
