/*
 * Connects the uploader's data callback to SendEmailHandler. Success casts the object to
 * EmailResponse and wraps it in EmailSent; failure calls onError on the handler's callback.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class SubmitCallback implements DataCallback {

    public final SendEmailHandler handler;

    public SubmitCallback(SendEmailHandler handler) {
        this.handler = handler;
    }

    @Override public void onSuccess(@NonNull Object object) {
        // Any object other than an EmailResponse throws ClassCastException here, and no result is
        // delivered.
        EmailResponse response = (EmailResponse) object;
        handler.callback.onSuccess(new SendEmailHandler.EmailSent(response));
    }

    @Override public void onFailure() {
        handler.callback.onError();
    }

}
