/*
 * Message holding one text string. Its constructor takes sid before timestamp, unlike
 * TransferFailedMessage, which takes timestamp first.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import java.util.Date

class TransferStartedMessage : ChatMessage {

    val message: String

    constructor(
        localId: Int,
        sid: String,
        timestamp: Date,
        message: String,
        messageIndex: Long
    ) : super(localId, sid, timestamp, messageIndex) {
        this.message = message
    }
}
