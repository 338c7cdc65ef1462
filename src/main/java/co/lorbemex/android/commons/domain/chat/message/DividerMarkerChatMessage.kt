package co.lorbemex.android.commons.domain.chat.message

import androidx.annotation.IntRange
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import java.util.Date

/**
 * Represent a message that will insert a divider line in the message list.
 */
class DividerMarkerChatMessage(
    @IntRange(from = 1) localId: Int, sid: String, timestamp: Date,
    private val rawMessage: String?,
    messageIndex: Long
) : ChatMessage(localId, sid, timestamp, messageIndex) {

    /**
     * A null raw message reads as the four-letter text "null", so this property is never Kotlin
     * null.
     */
    val message: String
        get() = rawMessage ?: "null"
}
