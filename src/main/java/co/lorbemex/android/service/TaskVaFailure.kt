package co.lorbemex.android.service

import co.lorbemex.android.commons.domain.chat.message.ChatMessageStatus
import co.lorbemex.android.commons.domain.chat.message.base.SendableChatMessage

/**
 * Marks a message that could not be sent to the Task VA as failed and shows it again.
 */
internal class TaskVaFailure(private val message: SendableChatMessage, private val service: UjetChatService) : () -> Unit {
    override fun invoke() {
        message.messageStatus = ChatMessageStatus.Failed
        service.addMessages(message)
    }
}
