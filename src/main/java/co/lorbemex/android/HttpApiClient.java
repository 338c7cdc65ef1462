package co.lorbemex.android;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class HttpApiClient implements AudibleMessageRepository {
    /**
     * Weak reference, so it does not keep the client alive; get() may return null once the client
     * is collected.
     */
    public static WeakReference<HttpApiClient> instance;

    @NonNull
    public final ApiService apiService;

    public HttpApiClient(@NonNull ApiManager apiClient) {
        this.apiService = apiClient;
    }

    @Override
    public final void loadMessages(@NonNull String params, @NonNull DataCallback<VoiceMessages> callback) {
        // A response without a body reaches the callback as onError, through ApiResponseCallback.
        apiService.fetch(params, new ApiResponseCallback(callback));
    }

    @Override
    public final void saveMessages(@NonNull String params, @NonNull VoiceMessages messages) {
    }

    @Override
    public final void clearMessages(@NonNull String reqPath, int reqEventType, @NonNull CallbackAdapter callback) {
        // Sends an event rather than changing anything locally; a response without a body is
        // reported as onError.
        apiService.sendEvent(reqEventType, new ChannelResponseCallback(callback), reqPath);
    }
}
