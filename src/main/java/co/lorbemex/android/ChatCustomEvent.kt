package co.lorbemex.android

/**
 * Push: a custom message for the chat with the given id.
 */
internal class ChatCustomEvent(chatId: Int, val pushMessage: String) :
    ChatPushEvent(chatId, 0)
