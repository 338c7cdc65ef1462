package co.lorbemex.android;

/**
 * Controls of the ongoing call that the in-call screen drives.
 */
public interface CallControls {
    void endCall(String reason);

    boolean toggleMute();

    boolean toggleSpeaker();

    void escalate();

    void sendVoicemailEvent();
}
