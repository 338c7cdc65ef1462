package co.lorbemex.android;

public final class CallBargedMessageEvent extends CallPushEvent {
    public final String message;

    public CallBargedMessageEvent(int callId, String message) {
        // callId becomes CallPushEvent's first argument, and the second is always 0.
        super(callId, 0);
        this.message = message;
    }
}
