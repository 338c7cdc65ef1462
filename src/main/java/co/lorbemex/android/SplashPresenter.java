/*
 * Decides how the splash screen starts. It returns at once when the view is both active and muted.
 * Otherwise it either fetches the company config on the skip-splash path or runs a connectivity
 * check. The check runs right away when config is already set; otherwise it waits for a config
 * fetch. The static isConfigReady reads the same config and the stored user email.
 */
package co.lorbemex.android;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import co.lorbemex.android.commons.util.Preconditions;
import co.lorbemex.android.data.LocalRepository;

public final class SplashPresenter {

    public final CallControlView view;
    public final SessionPreferences preferences;
    public final LocalRepository repository;
    public final UseCaseExecutor api;
    public final boolean forceSplash;
    public final GetCompany request;
    public Company config;

    public SplashPresenter(@NonNull CallControlView view, @NonNull SessionPreferences preferences,
                    @NonNull LocalRepository repository, boolean forceSplash,
                    @NonNull UseCaseExecutor api, @NonNull GetCompany request) {

        // Only the view is checked for null at construction; the other arguments are stored as
        // given.
        this.view = Preconditions.checkNotNull(view);
        this.preferences = preferences;
        this.repository = repository;
        this.forceSplash = forceSplash;
        this.api = api;
        this.request = request;
    }

    public void start() {
        if (view.isActive() && view.isMuted()) {
            return;
        }

        if (shouldSkipSplash()) {
            fetchCompanyForSkippedSplash();
        } else {
            ConnectivityCheckTask checkTask = new ConnectivityCheckTask(this);
            // With a cached config the check runs on the calling thread. Otherwise it is handed to
            // FetchCallbackAdapter and runs only through that fetch's callback.
            if (config != null) {
                checkTask.run();
            } else {
                fetchCompanyForCheckConnectivity(checkTask);
            }

        }
    }

    private boolean shouldSkipSplash() {
        // Skips only when the stored flag is true and the splash is not forced: a true flag with
        // forceSplash true still shows the splash.
        return preferences.preferences.getBoolean("skip_splash", false) && !forceSplash;
    }

    private void fetchCompanyForCheckConnectivity(ConnectivityCheckTask checkTask) {
        // The connectivity path asks with false and goes through executeOnIo; the skip path asks
        // with true and goes through executeWithCallback.
        GetCompany.GetCompanyParams params = new GetCompany.GetCompanyParams(false);
        api.executeOnIo(request, params, new FetchCallbackAdapter(this, checkTask));
    }

    private void fetchCompanyForSkippedSplash() {
        api.executeWithCallback(request, new GetCompany.GetCompanyParams(true),
                new SplashCompanyCallback(this));
    }

    public static boolean isConfigReady(SplashPresenter presenter) {
        // True only with a config whose FAQ setting exists and is enabled, and an empty or null
        // stored email. For example, an enabled FAQ with email "a@b" gives false. The checks run
        // left to right, so a null config or setting never reaches isEnabled.
        return presenter.config != null
                && presenter.config.getFaqSetting() != null
                && presenter.config.getFaqSetting().isEnabled()
                && TextUtils.isEmpty(presenter.preferences.userEmail);
    }
}
