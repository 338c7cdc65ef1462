package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * On success, resets cacheCleared and saves the payload to the primary channel under key
 * before passing it on. Failure is forwarded unchanged.
 */
public final class SessionCallback implements DataCallback {
    public final String key;
    public final DataCallback callback;
    public final CachedAudibleMessageService session;

    public SessionCallback(CachedAudibleMessageService session, DataCallback callback, String key) {
        this.session = session;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull Object obj) {
        // The result must be a VoiceMessages, or the cast throws.
        VoiceMessages primaryPayload = (VoiceMessages) obj;
        // The cache is filled again, so the next load may read it
        session.cacheCleared = false;
        session.primaryChannel.saveMessages(key, primaryPayload);
        callback.onSuccess(primaryPayload);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
