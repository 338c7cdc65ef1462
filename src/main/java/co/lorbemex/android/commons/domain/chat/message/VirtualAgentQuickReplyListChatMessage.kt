/*
 * List variant of VirtualAgentQuickReplyChatMessage. It adds no state or behaviour and passes
 * every argument through unchanged, so only its class sets it apart from the Buttons variant.
 */
package co.lorbemex.android.commons.domain.chat.message

import androidx.annotation.IntRange
import co.lorbemex.android.commons.domain.agent.VirtualAgent
import java.util.Date

class VirtualAgentQuickReplyListChatMessage(
    @IntRange(from = 1) localId: Int,
    sid: String,
    timestamp: Date,
    body: String?,
    quickReplyButtons: List<QuickReplyButton>,
    virtualAgent: VirtualAgent?,
    messageIndex: Long
) : VirtualAgentQuickReplyChatMessage(
    localId,
    sid,
    timestamp,
    body,
    quickReplyButtons,
    virtualAgent,
    messageIndex
)
