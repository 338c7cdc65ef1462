package co.lorbemex.android.service

/**
 * Copies every text change into service.inputText; each call overwrites the previous value.
 */
internal class ChatServiceTextListener(private val service: UjetChatService) : (String) -> Unit {
    override fun invoke(it: String) {
        service.inputText = it
    }
}
