package co.lorbemex.android;

/**
 * Base of the chat push events: size holds the id of the chat an event is about.
 */
public abstract class ChatPushEvent {
    public final int size;

    public ChatPushEvent(int size) {
        this.size = size;
    }

    // The second argument is ignored.
    public ChatPushEvent(int size, int extra) {
        this(size);
    }
}
