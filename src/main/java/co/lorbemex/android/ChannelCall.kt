package co.lorbemex.android

/**
 * Only id is forwarded to FixedSizeItem, with 0 as its second argument.
 */
class ChannelCall(id: Int, channelSid: String) : FixedSizeItem(id, 0)
