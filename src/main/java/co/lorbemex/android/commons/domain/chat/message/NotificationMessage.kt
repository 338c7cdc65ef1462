/*
 * A received chat notification: its text and the identity of the member it names, alongside the
 * base ids, timestamp and index.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import java.util.Date

class NotificationMessage(
    localId: Int,
    sid: String,
    timestamp: Date,
    val message: String,
    val memberIdentity: String,
    messageIndex: Long
) : ChatMessage(localId, sid, timestamp, messageIndex)
