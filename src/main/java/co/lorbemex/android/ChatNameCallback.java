/*
 * Applies a loaded end user to an EmailController. It marks the end user loaded and, while the
 * view is active, fills in the name and email, then refreshes the send button from isSendEnabled.
 */
package co.lorbemex.android;

import android.text.TextUtils;

public final class ChatNameCallback implements UseCase.ResponseCallback<LoadEndUserAction.EndUserResult> {

    public final EmailController owner;

    public ChatNameCallback(EmailController owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess(LoadEndUserAction.EndUserResult endUserResult) {
        String name;
        String email;
        owner.endUserLoaded = true;
        if (owner.view.isActive()) {
            name = endUserResult.endUser.getName();
            // Names that begin with this prefix are treated as absent and are not shown.
            if (name.startsWith("Mobile User - ")) {
                name = null;
            }
            if (!TextUtils.isEmpty(name)) {
                this.owner.view.setEndUserName(name);
            }
            email = endUserResult.endUser.getEmail();
            if (!TextUtils.isEmpty(email)) {
                this.owner.view.setEndUserEmail(email);
                this.owner.isEmailValid = !TextUtils.isEmpty(email) && EmailValidator.isValid(email);
                // Once an email is known it is filled in, its validity is taken from
                // EmailValidator, and the email field is disabled.
                this.owner.view.setEmailEnabled(Boolean.FALSE);
            }
            this.owner.view.setSendEnabled(this.owner.isSendEnabled());
        }
    }
}
