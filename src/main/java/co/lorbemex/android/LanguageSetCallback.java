/*
 * Finishes a language change. On success it saves the presenter's chosen language as the user's
 * preference, then refreshes the view with the current query; on failure it only clears the
 * results.
 */
package co.lorbemex.android;

public final class LanguageSetCallback implements UseCase.ResponseCallback<UseCase.ResponseModel> {
    public final LanguageSyncPresenter presenter;

    public LanguageSetCallback(LanguageSyncPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(UseCase.ResponseModel done) {
        // Saved before the active check, so the preference is stored even when the view is gone.
        presenter.localRepository.setUserPreferredLanguage(presenter.language);

        if (presenter.view.isActive()) {
            presenter.view.showQuery(presenter.query);
            presenter.view.clearResults();
        }
    }

    @Override
    public final void onError() {
        if (presenter.view.isActive()) {
            presenter.view.clearResults();
        }
    }
}
