package co.lorbemex.android

/**
 * Only chatId is forwarded to ChatPushEvent, with 0 as its second argument.
 */
class ChatChannelCreatedEvent(chatId: Int, channelSid: String) : ChatPushEvent(chatId, 0)
