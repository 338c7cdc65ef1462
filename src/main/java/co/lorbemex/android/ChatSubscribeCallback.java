/*
 * After a chat connect succeeds, shows the returned chat id through the presenter's view, but only
 * while that view is active; errors are ignored.
 */
package co.lorbemex.android;

public final class ChatSubscribeCallback implements UseCase.ResponseCallback {
    public final ChatPresenter presenter;

    public ChatSubscribeCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        ConnectChatRequest.ConnectChatResult result = (ConnectChatRequest.ConnectChatResult) o;
        if (presenter.view.isActive()) {
            presenter.view.showMessage(result.chatId);
        }
    }

    @Override
    public final void onError() {
        // noop
    }
}
