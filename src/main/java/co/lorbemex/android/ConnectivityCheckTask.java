/*
 * When run, updates the SplashPresenter's view while it is active. It shows an enabled notice's
 * text through showCaller, or sets state 0 otherwise, then calls showConnected.
 */
package co.lorbemex.android;

public final class ConnectivityCheckTask implements Runnable {
    public final SplashPresenter presenter;

    public ConnectivityCheckTask(SplashPresenter splashPresenter) {
        this.presenter = splashPresenter;
    }

    @Override
    public final void run() {
        if (presenter.view.isActive()) {
            // The conditions are checked in order, so getNotice is only called on a non-null
            // config.
            if (presenter.config == null ||
                    presenter.config.getNotice() == null ||
                    !presenter.config.getNotice().isEnabled()) {
                presenter.view.setState(0);
            } else {
                presenter.view.showCaller(presenter.config.getNotice().getText());
            }
        }

        if (presenter.view.isActive()) {
            presenter.view.showConnected();
        }
    }
}
