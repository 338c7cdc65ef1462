package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * Only a non-null body counts as success. An empty body and a transport failure both become
 * onFailure on the wrapped callback.
 */
public final class ApiResponseCallback implements ApiCallback<VoiceMessages> {
    public final DataCallback<VoiceMessages> callback;

    public ApiResponseCallback(DataCallback<VoiceMessages> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(@NonNull HttpRequest request, @NonNull HttpResponse<VoiceMessages> response) {
        VoiceMessages result = response.body;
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
