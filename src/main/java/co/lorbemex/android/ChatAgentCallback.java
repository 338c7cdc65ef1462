/*
 * Copies the request id from a lookup result into the chat session's chatId; an error leaves the
 * session unchanged.
 */
package co.lorbemex.android;

public final class ChatAgentCallback implements UseCase.ResponseCallback {
    public final ChatSession chatSession;

    public ChatAgentCallback(ChatSession chatSession) {
        this.chatSession = chatSession;
    }

    @Override
    public final void onSuccess(Object o) {
        // The result must be a LookupHandler.IdResult; any other type throws ClassCastException.
        LookupHandler.IdResult result = (LookupHandler.IdResult) o;
        chatSession.chatId = result.requestId;
    }

    @Override
    public final void onError() {
    }
}
