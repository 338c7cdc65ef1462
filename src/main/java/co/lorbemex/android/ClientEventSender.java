package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class ClientEventSender implements RequestHandler {
    public static ClientEventSender instance;
    @NonNull
    public final ApiService repository;

    public ClientEventSender(@NonNull ApiManager client) {
        this.repository = client;
    }

    /**
     * Wraps the caller's callback in a ClientEventResponseCallback, then hands the event factory to the
     * repository's sendClientEvent.
     */
    @Override
    public final void sendRequest(@NonNull EventFactory eventFactory, @NonNull ClientEventCallback callback) {
        ClientEventResponseCallback clientEventCallback = new ClientEventResponseCallback(callback);
        repository.sendClientEvent(eventFactory, clientEventCallback);
    }
}
