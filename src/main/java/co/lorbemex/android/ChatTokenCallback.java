package co.lorbemex.android;

/**
 * Keeps the result of the session's connect lookup as its chat token. On error the token keeps its
 * previous value.
 */
public final class ChatTokenCallback implements UseCase.ResponseCallback<ConnectChatRequest.ConnectChatResult> {

    public final ChatSession chatSession;

    public ChatTokenCallback(ChatSession chatSession) {
        this.chatSession = chatSession;
    }

    @Override
    public final void onSuccess(ConnectChatRequest.ConnectChatResult result) {
        chatSession.chatToken = result.chatId;
    }

    @Override
    public final void onError() {
    }
}
