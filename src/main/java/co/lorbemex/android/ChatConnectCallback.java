/*
 * Handles the result of a chat connect request by passing the returned chatId to
 * LocaleUtils.setLocale for the owner's context; errors are ignored.
 */
package co.lorbemex.android;

public final class ChatConnectCallback implements UseCase.ResponseCallback<ConnectChatRequest.ConnectChatResult> {

    public final IncomingCallNotificationHelper owner;

    public ChatConnectCallback(IncomingCallNotificationHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ConnectChatRequest.ConnectChatResult chatResult) {
        LocaleUtils.setLocale(owner.context, chatResult.chatId);
    }

    @Override
    public final void onError() {
        // Silently fail
    }
}
