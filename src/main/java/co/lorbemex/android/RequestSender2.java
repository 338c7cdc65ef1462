package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class RequestSender2 implements RequestHandler {
    public static RequestSender2 instance;
    @NonNull
    public final ApiService repository;

    public RequestSender2(@NonNull ApiClient2 client) {
        this.repository = client;
    }

    /**
     * Wraps the caller's callback in a SendEmailCallback, then hands the event factory to the
     * repository's sendClientEvent.
     */
    @Override
    public final void sendRequest(@NonNull EventFactory eventFactory, @NonNull ClientEventCallback callback) {
        SendEmailCallback sendEmailCallback = new SendEmailCallback(callback);
        repository.sendClientEvent(eventFactory, sendEmailCallback);
    }
}
