package co.lorbemex.android;

/**
 * Base of the call push events: the id of the call an event is about.
 */
public abstract class CallPushEvent {

    public final int callId;

    // The second argument is not used
    public CallPushEvent(int callId, int ignored) {
        this.callId = callId;
    }
}
