package co.lorbemex.android;

/**
 * Represents various events that may occur in the SDK
 */
public enum UjetEventType {
    /**
     * Event type when an email is clicked
     */
    EmailClicked("Email Clicked"),
    /**
     * Event type when an email was submitted
     */
    EmailSubmitted("Email Submitted"),
    /**
     * Event type when a session was resumed
     */
    SessionResumed ("Session Resumed"),
    /**
     * Event type when a session was paused
     */
    SessionPaused ("Session Paused"),
    /**
     * Event type when a session was created
     */
    SessionCreated ("Session Created"),
    /**
     * Event type when a session was ended
     */
    SessionEnded ("Session Ended"),
    /**
     * Event type when the SDK was terminated
     */
    SdkTerminated ("Sdk Terminated"),
    /**
     * Event type when a Content Card is clicked
     */
    ContentCardClicked ("Content Card Clicked"),
    /**
     * Event type when a Content Card Button is clicked
     */
    ContentCardButtonClicked ("Content Card Button Clicked"),
    /**
     * Event type when a Quick Reply is clicked
     */
    QuickReplyClicked ("Quick Reply Clicked");

    /**
     * Display string set by the constructor, e.g. "Session Ended" for SessionEnded.
     */
    private String value;

    UjetEventType(String theName) {
        this.value = theName;
    }

    /**
     * A string value for the event type
     */
    public String getValue() {
        return value;
    }
}
