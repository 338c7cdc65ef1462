package co.lorbemex.android;

public final class CallTransferredMessageEvent extends CallPushEvent {
    public final String message;

    public CallTransferredMessageEvent(int callId, String message) {
        // The second super argument is always zero; only callId varies.
        super(callId, 0);
        this.message = message;
    }
}
