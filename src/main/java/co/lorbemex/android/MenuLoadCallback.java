/*
 * Bridges an untyped DataCallback to the ShowMenuAction's callback. A success value is cast to
 * Menu and wrapped in a ShowMenuResult, and a failure becomes onError.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.menu.Menu;

public final class MenuLoadCallback implements DataCallback {
    public final ShowMenuAction presenter;

    public MenuLoadCallback(ShowMenuAction showMenuAction) {
        this.presenter = showMenuAction;
    }

    @Override
    public final void onSuccess(@NonNull Object value) {
        // A value that is not a Menu throws ClassCastException before the presenter's callback
        // runs.
        Menu menu = (Menu) value;
        presenter.callback.onSuccess(new ShowMenuAction.ShowMenuResult(menu));
    }

    @Override
    public final void onFailure() {
        presenter.callback.onError();
    }
}
