package co.lorbemex.android;

public final class ChatDismissedEvent extends ChatPushEvent {
    public ChatDismissedEvent(int chatId) {
        // Carries only the chat id; the second superclass argument is always 0.
        super(chatId, 0);
    }
}
