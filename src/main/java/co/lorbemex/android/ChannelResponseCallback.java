package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * Only a non-null body counts as success. An empty body and a transport failure both become
 * onFailure on the raw DataCallback.
 */
public final class ChannelResponseCallback implements ApiCallback<CallWaitingResponse> {
    public final DataCallback callback;

    public ChannelResponseCallback(CallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(@NonNull HttpRequest request, @NonNull HttpResponse<CallWaitingResponse> response) {
        CallWaitingResponse result = response.body;
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailure();
        }
    }

    @Override
    public final void onFailure(@NonNull HttpRequest request, @NonNull Throwable t) {
        callback.onFailure();
    }
}
