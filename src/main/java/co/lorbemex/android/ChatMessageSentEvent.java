package co.lorbemex.android;

public final class ChatMessageSentEvent extends ChatPushEvent {

    public final String text;

    public ChatMessageSentEvent(int chatId, String text) {
        // Every message-sent event passes 0 as the second ChatPushEvent argument.
        super(chatId, 0);
        this.text = text;
    }
}
