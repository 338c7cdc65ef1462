package co.lorbemex.android

/**
 * What the user chose on the incoming call notification, handed to the incoming call screen.
 */
enum class IncomingCallAction {
    CallAccepted,
    CallDeclined
}
