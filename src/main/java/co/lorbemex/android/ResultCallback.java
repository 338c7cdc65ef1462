/*
 * Wraps a primary message load. A success is cast to VoiceMessages and passed on unchanged, and a
 * non-VoiceMessages result throws ClassCastException. A failure retries the same key through the
 * session's fallbackChannel with the original callback, so the caller receives the fallback's
 * outcome.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class ResultCallback implements DataCallback {
    public final String key;
    public final DataCallback callback;
    public final CachedAudibleMessageService session;

    public ResultCallback(CachedAudibleMessageService session, DataCallback callback, String key) {
        this.session = session;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onSuccess(@NonNull Object obj) {
        VoiceMessages primaryPayload = (VoiceMessages) obj;
        callback.onSuccess(primaryPayload);
    }

    @Override
    public void onFailure() {
        session.fallbackChannel.loadMessages(key, callback);
    }
}
