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
    public final void onSuccess(LoadEndUserAction.EndUserResult obj) {
        EmailController owner;
        String name;
        String email;
        LoadEndUserAction.EndUserResult endUserResult = (LoadEndUserAction.EndUserResult) obj;
        EmailController owner2 = owner = this.owner;
        // Set before the view check, so the load is recorded even when the view is inactive.
        owner2.endUserLoaded = true;
        if (owner.view.isActive()) {
            name = endUserResult.endUser.getName();
            // Names with this prefix count as no name, so the name field is left unfilled.
            if (name.startsWith("Mobile User - ")) {
                name = null;
            }
            if (!TextUtils.isEmpty(name)) {
                this.owner.view.setEndUserName(name);
            }
            email = endUserResult.endUser.getEmail();
            // A prefilled email is validated, and editing is then disabled.
            if (!TextUtils.isEmpty(email)) {
                this.owner.view.setEndUserEmail(email);
                EmailController owner3 = this.owner;
                owner3.getClass();
                owner3.isEmailValid = !TextUtils.isEmpty(email) && EmailValidator.isValid(email);
                this.owner.view.setEmailEnabled(Boolean.FALSE);
            }
            EmailController owner4 = this.owner;
            // Runs whether or not a name or email was found.
            owner4.view.setSendEnabled(owner4.isSendEnabled());
        }
    }
}
