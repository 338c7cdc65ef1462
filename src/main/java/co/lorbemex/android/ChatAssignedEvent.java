package co.lorbemex.android;

public final class ChatAssignedEvent extends ChatPushEvent {
    public final String message;

    public ChatAssignedEvent(int chatId, String message) {
        // Chat assigned events always pass 0 as the second ChatPushEvent argument.
        super(chatId, 0);
        this.message = message;
    }
}
