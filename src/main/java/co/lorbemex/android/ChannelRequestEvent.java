package co.lorbemex.android;

public final class ChannelRequestEvent extends CallPushEvent {
    public final String message;

    public ChannelRequestEvent(int callId, String message) {
        // callId becomes CallPushEvent's first argument, and the second is always 0.
        super(callId, 0);
        this.message = message;
    }
}
