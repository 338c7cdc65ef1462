/*
 * Stores a fetched company on the splash presenter and in its repository, then either shows an
 * error or proceeds through a connectivity check. Errors from the fetch are ignored.
 */
package co.lorbemex.android;

public final class SplashCompanyCallback implements UseCase.ResponseCallback<GetCompany.ApiResponse> {

    public final SplashPresenter presenter;

    public SplashCompanyCallback(SplashPresenter splashPresenter) {
        this.presenter = splashPresenter;
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess(GetCompany.ApiResponse apiResponse) {
        Company company = apiResponse.company;
        presenter.config = company;
        presenter.repository.setCompany(company);

        // The error path needs both an unready config and an active view; with an inactive view,
        // the else branch runs even when the config is not ready.
        if (!SplashPresenter.isConfigReady(presenter) && presenter.view.isActive()) {
            presenter.view.hideProgress();
            presenter.view.showError(0);
        } else {
            ConnectivityCheckTask proceed = new ConnectivityCheckTask(presenter);
            // When config is null, the check runs only after a second fetch, and
            // FetchCallbackAdapter runs it whether that fetch succeeds or fails.
            if (presenter.config != null) {
                proceed.run();
            } else {
                // Fetch the company again before proceeding
                presenter.api.executeWithCallback(presenter.request, new GetCompany.GetCompanyParams(false),
                        new FetchCallbackAdapter(presenter, proceed));
            }
        }
    }
}
