/*
 * Applies chat push events to the chat service. Events for another chat are dropped. Six of the
 * seven event types refresh the chat through the controller, and some also post a notification,
 * depending on whether the service is idle or the app is in the background. Every branch goes
 * through the nullable chatController and foregroundNotifier, so nothing happens where they are
 * absent.
 */
package co.lorbemex.android

import co.lorbemex.android.service.UjetChatService
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the chat push events of [service].
 */
internal class ChatPushEventCollector(private val service: UjetChatService) : FlowCollector<ChatPushEvent> {

    override suspend fun emit(value: ChatPushEvent) {
        // This check runs before the type switch, so every event type, including a transfer, must
        // pass it for its chat id.
        if (service.isOtherChat(value.chatId)) {
            return
        }

        when (value) {
            is ChatChannelCreatedEvent -> {
                service.chatController?.refreshChat()
            }
            is ChatAssignedEvent -> {
                service.chatController?.refreshChat()
                // A notification is posted only when the event carries a message and the service
                // is idle.
                value.message?.takeIf { service.isServiceIdle() }
                    ?.let {
                        service.foregroundNotifier?.showNotification(
                            100001,
                            it
                        )
                    }
            }
            is ChatDismissedEvent -> {
                service.chatController?.refreshChat()
                if (service.isServiceIdle()) {
                    service.foregroundNotifier?.showNotification(
                        100001,
                        service.getString(R.string.ujet_push_chat_dismissed)
                    )
                }
            }
            is ChatEndedEvent -> {
                service.chatController?.refreshChat()
                val message = value.message
                // An ended chat with a message is announced when the app is in the background, or
                // in the foreground while the service still has pending work.
                if (message != null &&
                    (!AppUtils.isAppInForeground(service) || service.hasPendingWork())
                ) {
                    service.foregroundNotifier?.showNotification(
                        100001,
                        message
                    )
                }
            }
            is ChatMessageSentEvent ->
                value.text?.takeIf { service.isServiceIdle() }
                    ?.let {
                        service.foregroundNotifier?.showNotification(
                            100001,
                            it
                        )
                    }
            is ChatTransferredEvent -> {
                // The service's active chat id is set to the event's chat id before the refresh
                // runs.
                service.activeChatId = value.chatId
                service.chatController?.refreshChat()
            }
            is ChatCustomEvent -> {
                service.chatController?.refreshChat()
                if (!AppUtils.isAppInForeground(service)) {
                    service.foregroundNotifier?.showNotification(
                        100001,
                        value.pushMessage
                    )
                }
            }
        }
    }
}
