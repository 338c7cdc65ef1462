package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * Sends a client event through the client event sender. The result carries only success or
 * failure.
 */
public final class SendClientEvent extends
        UseCase<SendClientEvent.ClientEventParams, SendClientEvent.ClientEventResult> {

    public final RequestHandler clientEventSender;

    public SendClientEvent(@NonNull ClientEventSender clientEventSender) {
        this.clientEventSender = clientEventSender;
    }

    @Override
    public final void execute(ClientEventParams request) {
        // Completion goes through ClientEventCallback, which forwards to this use case's callback.
        clientEventSender.sendRequest(request.event, new ClientEventCallback(this));
    }

    public static final class ClientEventParams implements RequestModel {

        @NonNull
        public final EventFactory event;

        public ClientEventParams(@NonNull EventFactory event) {
            this.event = event;
        }
    }

    public static final class ClientEventResult implements ResponseModel {
    }
}
