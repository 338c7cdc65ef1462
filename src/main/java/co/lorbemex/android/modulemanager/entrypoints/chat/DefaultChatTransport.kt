/*
 * Stands in for a chat transport by logging one fixed debug message on each call and otherwise
 * doing nothing. Connect, typing events and sends change no state and deliver nothing.
 */
package co.lorbemex.android.modulemanager.entrypoints.chat

import co.lorbemex.android.modulemanager.entrypoints.log.Logger

/**
 * Default implementation for [ChatTransport] in case the chat transport module is not in the
 * chain.
 */
class DefaultChatTransport<T : ChatMessage>(
    private val logger: Logger
) : ChatTransport<T> {

    companion object {
        private const val LOG_MESSAGE =
            "This is a placeholder in case of a missing chat transport dependency"
    }

    override fun connect() {
        logger.d(LOG_MESSAGE)
    }

    override fun disconnect() {
        logger.d(LOG_MESSAGE)
    }

    override fun getState(): ChatTransportState {
        logger.d(LOG_MESSAGE)
        // Stays DISCONNECTED even after connect(), since no call here keeps any state.
        return ChatTransportState.DISCONNECTED
    }

    override fun onTypingStarted() {
        logger.d(LOG_MESSAGE)
    }

    override fun onTypingStopped() {
        logger.d(LOG_MESSAGE)
    }

    override fun send(chatMessage: T) {
        // The message is neither queued nor kept, so it is dropped.
        logger.d(LOG_MESSAGE)
    }

    override fun sendMessagePreview(chatMessage: ChatMessage) {
        logger.d(LOG_MESSAGE)
    }
}
