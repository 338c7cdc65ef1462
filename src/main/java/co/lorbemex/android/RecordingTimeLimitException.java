package co.lorbemex.android;

/**
 * Exception to be reported when the time limit is reached
 * without starting a recording.
 */
public final class RecordingTimeLimitException extends Exception {
    /**
     * Constructs this exception with an explanatory message.
     */
    public RecordingTimeLimitException() {
        // Fixed message with no cause or details attached.
        super("You've reached the time limit without starting a recording.");
    }
}
