/*
 * Loads voice message sets from the API service, wrapping each caller callback in an adapter. Only
 * a response with a body reaches onSuccess; every other outcome reaches onFailure.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class RemoteAudibleMessageRepository implements AudibleMessageRepository {
    public static WeakReference<RemoteAudibleMessageRepository> instance;

    @NonNull
    public final ApiService apiService;

    public RemoteAudibleMessageRepository(@NonNull ApiManager apiClient) {
        this.apiService = apiClient;
    }

    @Override
    public final void loadMessages(@NonNull String lang, @NonNull DataCallback<VoiceMessages> callback) {
        apiService.getAudibleMessages(lang, new ApiResponseCallback(callback));
    }

    @Override
    public final void saveMessages(@NonNull String lang, @NonNull VoiceMessages messages) {
    }

    /**
     * The language goes last in the service call, after the menu id and the wrapped callback.
     */
    @Override
    public final void loadQueueMessages(@NonNull String lang, int menuId, @NonNull CallbackAdapter callback) {
        // A response without a body is reported as onError.
        apiService.getQueueAudibleMessages(menuId, new ChannelResponseCallback(callback), lang);
    }
}
