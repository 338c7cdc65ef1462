package co.lorbemex.android;

public final class TextEvent extends ChatPushEvent {

    public final String text;

    public TextEvent(int id, String text) {
        // Every text event passes 0 as the second ChatPushEvent argument.
        super(id, 0);
        this.text = text;
    }
}
