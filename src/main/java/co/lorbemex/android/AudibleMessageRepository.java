/*
 * Contract for loading and saving voice messages per language. Callbacks report either the loaded
 * data or a failure, and queue messages are loaded per menu id.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public interface AudibleMessageRepository {
    void loadMessages(@NonNull String lang, @NonNull DataCallback<VoiceMessages> callback);
    void saveMessages(@NonNull String lang, @NonNull VoiceMessages voiceMessages);
    void loadQueueMessages(@NonNull String lang, int menuId, @NonNull CallbackAdapter callbackAdapter);
}
