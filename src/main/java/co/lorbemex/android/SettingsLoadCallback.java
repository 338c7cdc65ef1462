package co.lorbemex.android;

public final class SettingsLoadCallback implements UseCase.ResponseCallback {

    public final LanguageSyncPresenter owner;

    @Override
    public final void onError() {
        LanguageSyncPresenter owner = this.owner;
        // On error the language is cleared, but syncRequested is still set so the sync is not blocked.
        owner.language = null;
        owner.syncRequested = true;
        owner.syncIfReady();
    }

    @Override
    public final void onSuccess(Object obj) {
        ConnectChatRequest.ConnectChatResult result = (ConnectChatRequest.ConnectChatResult) obj;
        LanguageSyncPresenter owner = this.owner;
        owner.language = result.chatId;
        owner.syncRequested = true;
        owner.syncIfReady();
    }

    public SettingsLoadCallback(LanguageSyncPresenter owner) {
        this.owner = owner;
    }
}
