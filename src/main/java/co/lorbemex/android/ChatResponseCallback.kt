/*
 * Handles the create-chat API response. A 200 response with a parsed chat is stored in the owner's
 * local repository and passed to onChatCreated. Every other outcome goes to onLanguageChosen with
 * the status code and body text.
 */
package co.lorbemex.android

import co.lorbemex.android.data.model.Chat
import java.net.HttpURLConnection

internal class ChatResponseCallback(
        private val listener: ChatStarter.ChatStartCallback,
        private val owner: ChatStarter
) : ApiCallback<Chat> {

    /**
     * A transport failure has no HTTP status, so it is reported as status 0 with no body text.
     */
    override fun onFailure(request: HttpRequest, t: Throwable) {
        listener.onLanguageChosen(0, null)
    }

    override fun onResponse(request: HttpRequest, response: HttpResponse<Chat>) {
        val chat = response.body
        val statusCode = response.statusCode
        if (HttpURLConnection.HTTP_OK == statusCode) {
            if (chat != null) {
                // the provider type is compared but the result is not applied
                chat.providerType == "nexmo_conversations"
                // The chat is stored before the listener is told, so the repository already holds
                // it when onChatCreated runs.
                owner.localRepository.setChat(chat)
                listener.onChatCreated(chat)
            } else {
                // A 200 response whose body did not parse is reported with status 200 and the raw
                // text.
                listener.onLanguageChosen(statusCode, response.bodyText)
            }
        } else {
            listener.onLanguageChosen(statusCode, response.bodyText)
        }
    }

}
