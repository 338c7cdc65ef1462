package co.lorbemex.android;

/**
 * An error with a message and a code.
 */
public class MessageError extends Exception {
    public final int code;

    public MessageError(String message, int code) {
        super(message);
        this.code = code;
    }
}
