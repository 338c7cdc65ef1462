package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * Messages are stored and looked up by the language passed as lang.
 */
public interface AudibleMessageRepository {
    void loadMessages(@NonNull String lang, @NonNull DataCallback<VoiceMessages> callback);
    void saveMessages(@NonNull String lang, @NonNull VoiceMessages voiceMessages);
    void clearMessages(@NonNull String lang, int messageLimit, @NonNull CallbackAdapter callbackAdapter);
}
