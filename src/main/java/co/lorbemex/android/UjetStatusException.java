/*
 * Passes the message and the constant 2 to MessageError.
 */
package co.lorbemex.android;

public final class UjetStatusException extends MessageError {
    public UjetStatusException(String message) {
        super(message, 2);
    }
}
