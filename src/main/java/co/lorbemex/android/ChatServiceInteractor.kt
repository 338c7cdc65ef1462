package co.lorbemex.android

/**
 * What the chat screen's presenter asks of the running chat service.
 */
interface ChatServiceInteractor {
    /**
     * The end user's current, unsent input.
     */
    fun updateInput(input: String)

    fun startTyping()

    fun stopTyping()

    /**
     * Called when the typing inactivity timer fires.
     */
    fun onTick()

    fun sendMessage(message: String)

    /**
     * Records who or what ended the chat, e.g. "end_user", "agent", "timeout" or "dismissed".
     */
    fun markEnded(endedBy: String)

    fun stopSession()

    fun endChat()

    fun showEndOfChat()
}
