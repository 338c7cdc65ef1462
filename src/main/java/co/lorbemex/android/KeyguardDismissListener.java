/*
 * Reacts to the outcome of a keyguard dismiss request for an InCallFragment. Cancellation or error
 * cancels the presenter's smart action. Success shows the menu for the ongoing smart action. Each
 * callback reads the fragment's presenter at the moment it fires and does nothing when that
 * presenter is null.
 */
package co.lorbemex.android;

import android.app.KeyguardManager;

import co.lorbemex.android.app.call.incall.InCallFragment;

public final class KeyguardDismissListener extends KeyguardManager.KeyguardDismissCallback {
    public final InCallFragment fragment;

    public KeyguardDismissListener(InCallFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDismissCancelled() {
        AppLogger.logDebug("Dismissing the keyguard was cancelled");
        CallPresenter presenter = fragment.presenter;
        if (presenter != null) {
            presenter.cancelSmartAction();
        }
    }

    @Override
    public final void onDismissError() {
        AppLogger.logDebug("Error on dismissing the keyguard");
        CallPresenter presenter = fragment.presenter;
        if (presenter != null) {
            presenter.cancelSmartAction();
        }
    }

    @Override
    public final void onDismissSucceeded() {
        AppLogger.logDebug("Dismissing the keyguard was succeeded");
        CallPresenter presenter = fragment.presenter;
        if (presenter != null) {
            InCallView view = presenter.view;
            // If no smart action is recorded as ongoing, success shows nothing and cancels
            // nothing.
            SmartActionType requestType = presenter.localRepository.getOngoingSmartAction();
            if (requestType != null) {
                view.showMenu(requestType);
            }
        }
    }
}
