package co.lorbemex.android;

/**
 * Base of the in-app IVR call push events, each carrying the id of its call.
 */
public abstract class IvrCallEvent {

    public IvrCallEvent(int callId) {
        this.callId = callId;
    }

    // The second argument is not used
    public IvrCallEvent(int callId, int ignored) {
        this(callId);
    }

    public final int callId;
}
