package co.lorbemex.android;

public final class CallTransferredEvent extends IvrCallEvent {

    public CallTransferredEvent(int callId) {
        // The second super argument is always zero; only callId varies.
        super(callId, 0);
    }
}
