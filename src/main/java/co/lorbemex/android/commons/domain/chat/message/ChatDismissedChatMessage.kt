/*
 * ChatMessage subtype that passes id, sid, timestamp and index to its parent and adds a nullable
 * status. localId is annotated to be at least 1.
 */
package co.lorbemex.android.commons.domain.chat.message

import androidx.annotation.IntRange
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import java.util.Date

class ChatDismissedChatMessage(@IntRange(from = 1) localId: Int,
                               sid: String, timestamp: Date,
                               messageIndex: Long,
                               val status: String?) :
    ChatMessage(localId, sid, timestamp, messageIndex)
