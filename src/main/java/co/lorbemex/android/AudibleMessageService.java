package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * Source of the voice messages and the audible queue messages played while a call waits.
 */
public interface AudibleMessageService {
    void clearCache();

    void getVoiceMessages(@NonNull String language, @NonNull DataCallback<VoiceMessages> callback);

    void fetchAudibleMessages(@NonNull String language, int menuId,
                              @NonNull DataCallback<CallWaitingResponse> callback);
}
