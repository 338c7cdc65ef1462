package co.lorbemex.android

import co.lorbemex.android.data.model.Chat

class EscalateResponseCallback(chat: Chat) : ApiCallback<Escalation> {
    val chat: Chat

    init {
        this.chat = chat
    }

    override fun onFailure(httpRequest: ApiRequest, throwable: Throwable) {
        AppLogger.logWarning(throwable, "Failed to escalate chat %d", chat.id)
    }

    /**
     * Only a missing body is logged as failure. Any body counts as success, whatever the status
     * code.
     */
    override fun onResponse(httpRequest: ApiRequest, response: HttpResponse<Escalation>) {
        if (response.getBody() == null) {
            AppLogger.logWarningMessage("Failed to escalate chat %d", chat.id)
        }
    }
}
