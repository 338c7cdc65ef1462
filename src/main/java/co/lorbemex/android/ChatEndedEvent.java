package co.lorbemex.android;

public final class ChatEndedEvent extends ChatPushEvent {

    public final String message;

    public ChatEndedEvent(int chatId, String message) {
        // Adds a message to the chat id; the second superclass argument is always 0.
        super(chatId, 0);
        this.message = message;
    }
}
