package co.lorbemex.android;

public final class ParticipantLeftEvent extends IvrCallEvent {

    /**
     * Always passes 0 as the parent's second argument.
     */
    public ParticipantLeftEvent(int callId) {
        super(callId, 0);
    }

}
