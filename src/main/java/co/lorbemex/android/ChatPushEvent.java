package co.lorbemex.android;

/**
 * Base of the chat push events: the id of the chat an event is about.
 */
public abstract class ChatPushEvent {
    public final int chatId;

    public ChatPushEvent(int chatId) {
        this.chatId = chatId;
    }

    // The second argument is ignored.
    public ChatPushEvent(int chatId, int extra) {
        this(chatId);
    }
}
