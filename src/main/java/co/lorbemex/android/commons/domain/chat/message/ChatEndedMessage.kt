/*
 * ChatMessage subtype for a chat's end. It records whether the chat ended by timeout, the message
 * text, and whether the end-chat button view should be hidden. One constructor uses the parent's
 * two-argument form with no sid or message index. The other passes both sid and message index to
 * the parent.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import java.util.Date

class ChatEndedMessage : ChatMessage {
    val isTimeout: Boolean
    val message: String
    val hideEndChatButtonView: Boolean

    constructor(
        localId: Int,
        timestamp: Date,
        timeout: Boolean,
        message: String,
        hideEndChatButtonView: Boolean
    ) : super(localId, timestamp) {
        // The constructor's timeout argument is stored as isTimeout.
        this.isTimeout = timeout
        this.message = message
        this.hideEndChatButtonView = hideEndChatButtonView
    }

    constructor(
        localId: Int,
        sid: String,
        timestamp: Date,
        timeout: Boolean,
        message: String,
        messageIndex: Long,
        hideEndChatButtonView: Boolean
    ) : super(localId, sid, timestamp, messageIndex) {
        this.isTimeout = timeout
        this.message = message
        this.hideEndChatButtonView = hideEndChatButtonView
    }
}
