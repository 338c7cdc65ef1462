package co.lorbemex.android

import co.lorbemex.android.commons.domain.chat.message.TaskVaChatMessage

internal class ChatMessageCallback
/**
 * Callback for receiving the response from a chat message request. On success it passes the
 * message ID from the response to [onMessageIdReceived].
 * On failure, or when the response has no message ID, it calls [onFailure].
 *
 *
 * @param onMessageIdReceived function called with the message id
 * @param onFailure function to be called if the chat message response failed
 */
(
        private val onMessageIdReceived: (Int) -> Unit,
        private val onFailure: () -> Unit
) : ApiCallback<TaskVaChatMessage> {

    override fun onResponse(
            httpRequest: HttpRequest,
            response: HttpResponse<TaskVaChatMessage>
    ) {
        // Both a null body and a body without an ID take the failure path.
        val messageId = response.body?.id
        if (messageId != null) {
            onMessageIdReceived(messageId)
        } else {
            AppLogger.logDebug("The message id is empty")
            onFailure.invoke()
        }
    }

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        // onFailure runs before the warning is logged. The throwable itself is only logged and is
        // not passed to onFailure.
        onFailure.invoke()
        AppLogger.logWarning(throwable, "Failed to send end user message to chat VA")
    }
}
