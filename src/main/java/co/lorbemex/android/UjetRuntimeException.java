/*
 * Runtime exception whose toString returns only the message, without the class name.
 */
package co.lorbemex.android;

public final class UjetRuntimeException extends RuntimeException {
    public UjetRuntimeException(String message) {
        super(message);
    }

    @Override
    public final String toString() {
        return getMessage();
    }
}
