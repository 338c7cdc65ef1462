package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class CallbackAdapter implements Callback2 {
    public final Callback2 delegate;

    public CallbackAdapter(Callback2 callback) {
        delegate = callback;
    }

    /**
     * The value must be a CallWaitingResponse; any other type throws ClassCastException before the
     * delegate is called.
     */
    @Override
    public final void onSuccess(@NonNull Object value) {
        CallWaitingResponse response = (CallWaitingResponse) value;
        delegate.onSuccess(response);
    }

    @Override
    public final void onFailure() {
        delegate.onFailure();
    }
}
