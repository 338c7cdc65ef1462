package co.lorbemex.android

/**
 * Chat list entry of fixed height carrying the text of a push message.
 */
internal class PushMessageItem(height: Int, val pushMessage: String) :
    ChatPushEvent(height, 0)
