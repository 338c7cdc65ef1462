package co.lorbemex.android;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class CachedAudibleMessageService implements AudibleMessageService {
    public static WeakReference<CachedAudibleMessageService> instance;
    /**
     * Starts false. clearCache sets it to true, and nothing here resets it.
     */
    public boolean cacheCleared;
    @NonNull
    public final AudibleMessageRepository primaryChannel;
    @NonNull
    public final AudibleMessageRepository fallbackChannel;

    public CachedAudibleMessageService(@NonNull AudibleMessageStore primaryChannel,
                                       @NonNull RemoteAudibleMessageRepository fallbackChannel) {
        this.primaryChannel = primaryChannel;
        this.fallbackChannel = fallbackChannel;
    }

    @Override
    public final void clearCache() {
        cacheCleared = true;
    }

    @Override
    public final void fetchAudibleMessages(@NonNull String language, int menuId,
                                     @NonNull DataCallback<CallWaitingResponse> callback) {
        // Always goes through fallbackChannel, whatever cacheCleared holds.
        fallbackChannel.loadQueueMessages(language, menuId, new CallbackAdapter(callback));
    }

    @Override
    public final void getVoiceMessages(@NonNull String language,
                                   @NonNull DataCallback<VoiceMessages> callback) {
        AudibleMessageRepository repository;
        DataCallback<VoiceMessages> repositoryCallback;
        // Picks the repository and a matching callback type together. Both callback types receive
        // this service, the caller's callback and language.
        if (cacheCleared) {
            repository = fallbackChannel;
            repositoryCallback = new SessionCallback(this, callback, language);
        } else {
            repository = primaryChannel;
            repositoryCallback = new ResultCallback(this, callback, language);
        }
        repository.loadMessages(language, repositoryCallback);
    }
}
