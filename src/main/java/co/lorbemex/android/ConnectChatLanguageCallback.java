package co.lorbemex.android;

public final class ConnectChatLanguageCallback
        implements LanguageResolver.StringCallback {

    public final ConnectChatRequest request;

    public ConnectChatLanguageCallback(ConnectChatRequest request) {
        this.request = request;
    }

    @Override
    public final void onResult(String chatId) {
        // Forwards the received chat id to the request's use-case callback as a success.
        request.callback.onSuccess(new ConnectChatRequest.ConnectChatResult(chatId));
    }
}
