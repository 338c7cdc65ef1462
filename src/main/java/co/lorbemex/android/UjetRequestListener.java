package co.lorbemex.android;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Implemented by the host Application: the push token and the signing of payloads.
 */
public interface UjetRequestListener {
    String onRequestPushToken();

    void onSignPayloadRequest(@NonNull Map<String, Object> payload,
                              @NonNull UjetPayloadType payloadType,
                              @NonNull UjetTokenCallback callback);
}
