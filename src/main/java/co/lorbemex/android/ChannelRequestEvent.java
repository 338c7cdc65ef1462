package co.lorbemex.android;

public final class ChannelRequestEvent extends CodedError {
    public final String channelId;

    public ChannelRequestEvent(int role, String channelId) {
        // role becomes CodedError's first argument, and the second is always 0.
        super(role, 0);
        this.channelId = channelId;
    }
}
