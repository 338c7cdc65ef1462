/*
 * Receives the company status for a ChatSession and copies the chat active and available flags
 * onto the session. On error it requests the company again, this time with ChatIdCallback as the
 * handler.
 */
package co.lorbemex.android;

public final class ConnectionStatusCallback implements UseCase.ResponseCallback {

    public final ChatSession chatSession;

    @Override
    public final void onError() {
        ChatSession chatSession = this.chatSession;
        chatSession.useCaseHandler.executeWithCallback(chatSession.getCompany, new GetCompany.GetCompanyParams(true), new ChatIdCallback(chatSession));
    }

    @Override
    public final void onSuccess(Object obj) {
        GetCompany.ApiResponse response = (GetCompany.ApiResponse) obj;
        this.chatSession.active = response.company.isChatActive();
        this.chatSession.available = response.company.isChatAvailable();
    }

    public ConnectionStatusCallback(ChatSession chatSession) {
        this.chatSession = chatSession;
    }
}
