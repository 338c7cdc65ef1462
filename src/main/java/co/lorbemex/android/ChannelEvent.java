package co.lorbemex.android;

public final class ChannelEvent extends ChatPushEvent {
    public final String channelId;

    public ChannelEvent(int chatId, String channelId) {
        // Channel events always pass 0 as the second ChatPushEvent argument.
        super(chatId, 0);
        this.channelId = channelId;
    }
}
