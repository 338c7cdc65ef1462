/*
 * Use case that loads the end user. execute ignores its args and asks the storage for the end
 * user, passing an EndUserCallback that is given this action so it can report the EndUserResult.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.enduser.EndUser;

public final class LoadEndUserAction extends UseCase<LoadEndUserAction.LoadEndUserArgs, LoadEndUserAction.EndUserResult> {
    public final UserView storage;

    public LoadEndUserAction(@NonNull EndUserStorage storage) {
        this.storage = storage;
    }

    @Override
    public final void execute(LoadEndUserArgs useCase) {
        storage.getEndUser(new EndUserCallback(this));
    }

    public static final class EndUserResult implements UseCase.ResponseModel {
        public final EndUser endUser;

        public EndUserResult(@NonNull EndUser endUser) {
            this.endUser = endUser;
        }
    }

    public static final class LoadEndUserArgs implements UseCase.RequestModel {}
}
