/*
 * A callable that, when invoked, sets the held message's status to Failed in place and hands that
 * same message to the service's transport listener as a failed send.
 */
package co.lorbemex.android.service

import co.lorbemex.android.commons.domain.chat.message.ChatMessageStatus
import co.lorbemex.android.commons.domain.chat.message.base.SendableChatMessage

internal class MarkMessageFailed(
    private val message: SendableChatMessage,
    private val service: UjetChatService
) : () -> Unit {
    override fun invoke() {
        service.transportListener.onMessageSendFailed(message.apply {
            messageStatus = ChatMessageStatus.Failed
        })
    }
}
