/*
 * Sets the chat session's active flag from the company returned by GetCompany; on error the flag
 * keeps its previous value.
 */
package co.lorbemex.android;

public final class ChatIdCallback implements UseCase.ResponseCallback {
    public final ChatSession chatSession;

    public ChatIdCallback(ChatSession chatSession) {
        this.chatSession = chatSession;
    }

    @Override
    public final void onSuccess(Object o) {
        GetCompany.ApiResponse response = (GetCompany.ApiResponse) o;
        chatSession.active = response.company.isActive();
    }

    @Override
    public final void onError() {
    }
}
