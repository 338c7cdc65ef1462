package co.lorbemex.android

import co.lorbemex.android.commons.domain.chat.message.ServerMessage
import co.lorbemex.android.commons.domain.chat.message.base.SendableChatMessage
import co.lorbemex.android.service.UjetChatService

class SendMessageAction(val message: SendableChatMessage,  val service: UjetChatService) : Function1<Int, Unit> {
    /**
     * messageId is sent with the local id and timestamp. Nothing is sent when chatTransport is null.
     */
    override fun invoke(messageId: Int) {
        val serverMessage = ServerMessage(messageId, message.localId, message.timestamp)
        service.chatTransport?.send(serverMessage)
    }
}
