/*
 * Wraps an untyped DataCallback, casting each success value to CallWaitingResponse before
 * forwarding it; failures pass straight through.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class CallbackAdapter implements DataCallback {
    public final DataCallback delegate;

    public CallbackAdapter(DataCallback callback) {
        delegate = callback;
    }

    @Override
    public final void onSuccess(@NonNull Object value) {
        // A value of any other type throws ClassCastException here, before the delegate is called.
        CallWaitingResponse response = (CallWaitingResponse) value;
        delegate.onSuccess(response);
    }

    @Override
    public final void onFailure() {
        delegate.onFailure();
    }
}
