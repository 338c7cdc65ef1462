package co.lorbemex.android;

public final class ChatEndedEvent extends FixedSizeItem {

    public final String message;

    public ChatEndedEvent(int statusCode, String message) {
        // Adds a message to the status code; the second superclass argument is always 0.
        super(statusCode, 0);
        this.message = message;
    }
}
