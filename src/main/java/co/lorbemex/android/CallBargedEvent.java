package co.lorbemex.android;

public final class CallBargedEvent extends IvrCallEvent {

    /**
     * Forwards the call id with a fixed second argument of 0.
     */
    public CallBargedEvent(int callId) {
        super(callId, 0);
    }
}
