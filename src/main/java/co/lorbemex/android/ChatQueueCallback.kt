/*
 * Handles the result of queueing a chat for a ChatPoller: success hands the chat to
 * ChatPoller.applyChatUpdate, and failure logs a warning and ends the poller's current chat.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.data.model.Chat

internal class ChatQueueCallback(
    val chatQueue: ChatPoller,
    val chatId: Int
) : TaskCallback<Any> {
    override fun onTaskFailure() {
        AppLogger.logWarningMessage("Failed to queue the chat %d", chatId)
        val chatQueueListener = chatQueue.listener
        // Nothing is reported when either the listener or the chat is null.
        chatQueue.chat?.let { chatQueueListener?.onChatEnded(it) }
    }

    override fun onTaskSuccess(value: Any) {
        // The value must be a Chat, or this cast throws.
        val queuedChat = value as Chat
        ChatPoller.applyChatUpdate(chatQueue, queuedChat)
    }
}
