package co.lorbemex.android;

public final class SettingsLoadCallback implements UseCase.ResponseCallback {

    public final LanguageSyncPresenter owner;

    @Override
    public final void onError() {
        LanguageSyncPresenter owner = this.owner;
        // On error the chat id is cleared, but chatLoaded is still set so the sync is not blocked.
        owner.chatId = null;
        owner.chatLoaded = true;
        owner.syncIfReady();
    }

    @Override
    public final void onSuccess(Object obj) {
        ConnectChatRequest.ConnectChatResult result = (ConnectChatRequest.ConnectChatResult) obj;
        LanguageSyncPresenter owner = this.owner;
        owner.chatId = result.chatId;
        owner.chatLoaded = true;
        owner.syncIfReady();
    }

    public SettingsLoadCallback(LanguageSyncPresenter owner) {
        this.owner = owner;
    }
}
