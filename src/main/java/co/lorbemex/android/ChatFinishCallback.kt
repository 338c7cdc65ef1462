/*
 * Handles the result of a chat-finish task for a ChatPoller. The returned chat is always applied
 * to the poller first. When isFinal is set, only the finishing flag is cleared. Otherwise the flag
 * and the current chat are cleared, and the listener told, once the chat is canceled, failed or
 * finished. Task failure does the same.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.data.model.Chat

internal class ChatFinishCallback(
    val owner: ChatPoller,
    val isFinal: Boolean,
    val chatId: Int
) : TaskCallback<Chat> {

    override fun onTaskSuccess(result: Chat) {
        val chat = result as Chat
        ChatPoller.applyChatUpdate(owner, chat)
        if (isFinal) {
            owner.isFinishing = false
        } else {
            if (chat.status == AssignmentState.Canceled ||
                chat.status == AssignmentState.Failed ||
                chat.status == AssignmentState.Finished
            ) {
                owner.isFinishing = false
                val listener = owner.listener
                if (listener != null) {
                    // With a listener but no current chat, this returns early and skips the
                    // listener.
                    val currentChat = owner.chat ?: return
                    listener.onChatEnded(currentChat)
                }
                owner.chat = null
            }
        }
    }

    override fun onTaskFailure() {
        AppLogger.logWarningMessage("Failed to finish the chat %d", chatId)
        owner.isFinishing = false
        val listener = owner.listener
        if (listener != null) {
            val currentChat = owner.chat ?: return
            listener.onChatEnded(currentChat)
        }
        owner.chat = null
    }

}
