package co.lorbemex.android;

/**
 * A connect_call push: the call is to be connected.
 */
public final class CallConnectEvent extends CallPushEvent {

    public CallConnectEvent(int callId) {
        super(callId, 0);
    }
}
