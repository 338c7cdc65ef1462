/*
 * Use case that passes the end user inside a SelectedUser request to the storage's saveEndUser;
 * execute reports no result to any callback.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.enduser.EndUser;

public final class SaveEndUserAction extends UseCase {

    public final UserView useCase;

    public SaveEndUserAction(@NonNull EndUserStorage useCase) {
        this.useCase = useCase;
    }


    /**
     * The request model must be a SelectedUser; other types throw ClassCastException. Only stores
     * the user.
     */
    @Override
    public void execute(UseCase.RequestModel requestModel) {
        SelectedUser model = (SelectedUser) requestModel;
        useCase.saveEndUser(model.user);
    }


    /**
     * Request model built by callers around the chosen EndUser and cast back from the request in
     * execute.
     */
    public static final class SelectedUser implements UseCase.RequestModel {

        @NonNull
        public final EndUser user;

        public SelectedUser(@NonNull EndUser endUser) {
            user = endUser;
        }
    }
}
