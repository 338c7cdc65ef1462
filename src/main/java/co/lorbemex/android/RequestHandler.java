package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * Sends a client event to the server; the outcome reaches the callback.
 */
public interface RequestHandler {
    void sendRequest(@NonNull EventFactory eventFactory, @NonNull ClientEventCallback callback);
}
