package co.lorbemex.android

/**
 * The kind of communication a smart action or co-browse belongs to.
 */
enum class CommunicationType {
    Chat,
    IncomingCall
}
