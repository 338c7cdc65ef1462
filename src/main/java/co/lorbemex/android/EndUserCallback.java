package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.enduser.EndUser;

/**
 * Wraps the stored end user in EndUserResult for the action's use-case callback. Failure carries no
 * detail.
 */
public final class EndUserCallback implements DataCallback<EndUser> {

    public final LoadEndUserAction action;

    public EndUserCallback(LoadEndUserAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(@NonNull EndUser endUser) {
        action.callback.onSuccess(new LoadEndUserAction.EndUserResult(endUser));
    }

    @Override
    public void onFailure() {
        action.callback.onError();
    }
}
