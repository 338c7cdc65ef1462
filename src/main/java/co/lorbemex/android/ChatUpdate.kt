package co.lorbemex.android

/**
 * A change of the chat's state that the chat screen shows: a transfer step or a failed load.
 */
enum class ChatUpdate {
    NONE,
    COLD_TRANSFER_INITIATED,
    TRANSFER_STARTED,
    TRANSFER_FINISHED,
    LoadChatFailed,
    LoadHistoryFailed
}
