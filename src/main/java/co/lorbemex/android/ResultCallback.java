package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class ResultCallback implements Callback2 {
    public final String key;
    public final Callback2 callback;
    public final CachedAudibleMessageService session;

    public ResultCallback(CachedAudibleMessageService session, Callback2 callback, String key) {
        this.session = session;
        this.callback = callback;
        this.key = key;
    }

    /**
     * Passes the payload on without saving it anywhere.
     */
    @Override
    public void onSuccess(@NonNull Object obj) {
        VoiceMessages primaryPayload = (VoiceMessages) obj;
        callback.onSuccess(primaryPayload);
    }

    @Override
    public void onFailure() {
        // On failure, loads the same key from the fallback channel with the original callback, so
        // the caller sees that channel's outcome.
        session.fallbackChannel.loadMessages(key, callback);
    }
}
