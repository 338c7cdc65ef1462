/*
 * Gives the language list to a LanguageSyncPresenter and then asks it to sync if ready. An error
 * stores an empty list rather than leaving the old value, so the presenter sees a list either way.
 */
package co.lorbemex.android;

import java.util.ArrayList;

public final class ListLoadCallback implements UseCase.ResponseCallback {

    public final LanguageSyncPresenter owner;

    @Override
    public final void onError() {
        this.owner.languages = new ArrayList<>();
        this.owner.syncIfReady();
    }

    @Override
    public final void onSuccess(Object obj) {
        LanguagesUseCase.Response response2 = (LanguagesUseCase.Response) obj;
        LanguageSyncPresenter owner = this.owner;
        owner.languages = response2.languages;
        owner.syncIfReady();
    }

    public ListLoadCallback(LanguageSyncPresenter owner) {
        this.owner = owner;
    }
}
