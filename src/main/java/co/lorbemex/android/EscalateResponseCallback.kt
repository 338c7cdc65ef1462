/*
 * Logs a warning with the chat id when escalating the chat fails or the response has no Escalation
 * body; a response with a body does nothing.
 */
package co.lorbemex.android

import co.lorbemex.android.data.model.Chat

internal class EscalateResponseCallback(chat: Chat) : ApiCallback<Escalation> {
    val chat: Chat

    init {
        this.chat = chat
    }

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarning(throwable, "Failed to escalate chat %d", chat.id)
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Escalation>) {
        if (response.body == null) {
            AppLogger.logWarningMessage("Failed to escalate chat %d", chat.id)
        }
    }
}
