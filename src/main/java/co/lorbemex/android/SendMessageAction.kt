package co.lorbemex.android

import co.lorbemex.android.commons.domain.chat.message.ServerMessage
import co.lorbemex.android.commons.domain.chat.message.base.SendableChatMessage
import co.lorbemex.android.service.UjetChatService

class SendMessageAction(val message: SendableChatMessage,  val service: UjetChatService) : Function1<Int, Unit> {
    /**
     * p1 is sent with the local id and timestamp. Nothing is sent when chatTransport is null.
     */
    override fun invoke(p1: Int) {
        val serverMessage = ServerMessage(p1, message.localId, message.timestamp)
        service.chatTransport?.send(serverMessage)
    }
}
