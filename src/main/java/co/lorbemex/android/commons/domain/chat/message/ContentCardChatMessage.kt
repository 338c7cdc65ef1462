/*
 * Chat message that carries a list of content cards and the identity string of the member who sent
 * it. The constructor is private, so createSent is the only way to build one, and it always
 * supplies both sid and messageIndex.
 */
package co.lorbemex.android.commons.domain.chat.message

import androidx.annotation.IntRange
import co.lorbemex.android.commons.domain.chat.ContentCard
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import java.util.Date

class ContentCardChatMessage private constructor(
    @IntRange(from = 1)
    localId: Int, sid: String, timestamp: Date,
    val contentCards: List<ContentCard>,
    val memberIdentity: String,
    messageIndex: Long
) : ChatMessage(localId, sid, timestamp, messageIndex) {

    companion object {
        /**
         * Passes every argument through unchanged; localId is expected to be at least 1, and the
         * list is not checked, so an empty list yields a message with no cards.
         */
        fun createSent(
            @IntRange(from = 1) localId: Int,
            sid: String,
            timestamp: Date,
            contentCards: List<ContentCard>,
            memberIdentity: String,
            messageIndex: Long
        ) =
            ContentCardChatMessage(
                localId,
                sid,
                timestamp,
                contentCards,
                memberIdentity,
                messageIndex
            )
    }
}
