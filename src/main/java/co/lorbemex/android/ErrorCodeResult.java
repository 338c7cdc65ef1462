package co.lorbemex.android;

public final class ErrorCodeResult extends ChatPushEvent {
    public ErrorCodeResult(int statusCode) {
        // Carries only the status code; the second superclass argument is always 0.
        super(statusCode, 0);
    }
}
