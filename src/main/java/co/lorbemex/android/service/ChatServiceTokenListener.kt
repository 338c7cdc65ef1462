package co.lorbemex.android.service

/**
 * Receives the end user's chat identity with the access token and hands it to the service's
 * transport listener, which ignores messages and typing events until it is known.
 */
internal class ChatServiceTokenListener(private val service: UjetChatService) : (String) -> Unit {
    override fun invoke(identity: String) {
        service.transportListener.endUserIdentity = identity
    }
}
