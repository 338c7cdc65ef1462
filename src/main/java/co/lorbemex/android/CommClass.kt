package co.lorbemex.android

/**
 * The "comm_class" of a smart action push: which kind of communication asked for the action.
 */
enum class CommClass(val value: String, val communicationType: CommunicationType) {
    Chat("chat", CommunicationType.Chat),
    Call("call", CommunicationType.IncomingCall)
}
