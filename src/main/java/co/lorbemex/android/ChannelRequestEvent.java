package co.lorbemex.android;

public final class ChannelRequestEvent extends CallPushEvent {
    public final String channelId;

    public ChannelRequestEvent(int role, String channelId) {
        // role becomes CallPushEvent's first argument, and the second is always 0.
        super(role, 0);
        this.channelId = channelId;
    }
}
