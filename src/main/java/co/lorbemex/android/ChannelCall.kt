package co.lorbemex.android

/**
 * Only id is forwarded to ChatPushEvent, with 0 as its second argument.
 */
class ChannelCall(id: Int, channelSid: String) : ChatPushEvent(id, 0)
