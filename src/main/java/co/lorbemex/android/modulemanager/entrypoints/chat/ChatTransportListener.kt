/*
 * Callbacks a chat transport makes for membership, messages, state and typing; people are named by
 * identity strings, and T is the outgoing message type.
 */
package co.lorbemex.android.modulemanager.entrypoints.chat

import java.util.Date

interface ChatTransportListener<T : ChatMessage> {
    fun onMemberJoined(identity: String)

    fun onMemberLeft(identity: String)

    fun onMessageReceived(id: String, body: String, authorIdentity: String, date: Date, requestId: Long)

    fun onMessageSent(message: T)

    fun onMessageSendFailed(message: T)

    fun onTransportStateChanged(state: ChatTransportState)

    fun onTypingEnded(identity: String)

    fun onTypingStarted(identity: String)
}
