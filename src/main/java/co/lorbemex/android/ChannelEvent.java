package co.lorbemex.android;

public final class ChannelEvent extends ChatPushEvent {
    public final String channelId;

    public ChannelEvent(int size, String channelId) {
        // Channel events always pass 0 as the second ChatPushEvent argument.
        super(size, 0);
        this.channelId = channelId;
    }
}
