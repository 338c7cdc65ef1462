package co.lorbemex.android.modulemanager.entrypoints.chat

/**
 * The live message channel of one chat.
 */
interface ChatTransport<T : ChatMessage> {
    fun connect()

    fun disconnect()

    fun getState(): ChatTransportState

    fun onTypingStarted()

    fun onTypingStopped()

    fun send(chatMessage: T)

    fun sendMessagePreview(chatMessage: ChatMessage)
}
