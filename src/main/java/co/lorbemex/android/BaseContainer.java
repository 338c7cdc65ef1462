package co.lorbemex.android;

/**
 * A failure with an optional cause message and a code.
 */
public class BaseContainer extends Exception {
    public final int code;

    public BaseContainer(String message, int code) {
        super(message);
        this.code = code;
    }
}
