package co.lorbemex.android.modulemanager.entrypoints.call

sealed class CallTransportState {
    object Connecting : CallTransportState()

    object Connected : CallTransportState()

    object Disconnected : CallTransportState()

    /**
     * The transport failed and gave up.
     */
    open class Error(val failureReason: FailureReason) : CallTransportState()

    /**
     * The connection could not be made.
     */
    class Failed(failureReason: FailureReason) : Error(failureReason)
}
