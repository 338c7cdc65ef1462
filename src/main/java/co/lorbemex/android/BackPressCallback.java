/*
 * Routes each back press to one Actions.Action, so the action replaces the default back handling
 * for as long as the callback stays registered and enabled.
 */
package co.lorbemex.android;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final Actions.Action action;

    public BackPressCallback(Actions.Action action) {
        // set enabled as true
        super(true);
        this.action = action;
    }

    @Override
    public void handleOnBackPressed() {
        this.action.invoke();
    }
}
