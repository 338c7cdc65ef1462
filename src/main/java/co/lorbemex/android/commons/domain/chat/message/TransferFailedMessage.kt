/*
 * Message with no data beyond the base ids, timestamp and index, so its class alone marks the
 * event.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import java.util.Date

class TransferFailedMessage : ChatMessage {

    constructor(localId: Int, timestamp: Date, sid: String, messageIndex: Long) : super(
        localId,
        sid,
        timestamp,
        messageIndex
    )
}
