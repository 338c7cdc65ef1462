/*
 * On success, stores the fetched company as the splash presenter's config and then runs the
 * continuation. On error, it runs the continuation without changing the config.
 */
package co.lorbemex.android;

public final class FetchCallbackAdapter implements UseCase.ResponseCallback<GetCompany.ApiResponse> {
    public final SplashPresenter owner;
    public final Runnable callback;

    public FetchCallbackAdapter(SplashPresenter owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(GetCompany.ApiResponse apiResponse) {
        owner.config = apiResponse.company;
        callback.run();
    }

    @Override
    public final void onError() {
        callback.run();
    }
}
