package co.lorbemex.android

/**
 * Push: the chat with [chatId] was transferred to another agent or queue.
 */
internal class ChatTransferredEvent(chatId: Int) : ChatPushEvent(chatId, 0)
