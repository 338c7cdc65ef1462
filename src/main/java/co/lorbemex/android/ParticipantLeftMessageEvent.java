package co.lorbemex.android;

public final class ParticipantLeftMessageEvent extends CallPushEvent {

    public final int participantId;
    public final String message;

    /**
     * The participant id and message stay here; the parent always receives 0 as its second
     * argument.
     */
    public ParticipantLeftMessageEvent(int callId, int participantId, String message) {
        super(callId, 0);
        this.participantId = participantId;
        this.message = message;
    }

}
