/*
 * A MessageError built from message text, always passing 2 as its second argument.
 */
package co.lorbemex.android;

public final class ErrorMessage extends MessageError {
    public ErrorMessage(String message) {
        super(message, 2);
    }
}
