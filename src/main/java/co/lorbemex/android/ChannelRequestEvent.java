package co.lorbemex.android;

public final class ChannelRequestEvent extends CallPushEvent {
    public final String channelId;

    public ChannelRequestEvent(int callId, String channelId) {
        // callId becomes CallPushEvent's first argument, and the second is always 0.
        super(callId, 0);
        this.channelId = channelId;
    }
}
