package co.lorbemex.android.twilio_call

import co.lorbemex.android.modulemanager.entrypoints.call.FailureReason

/**
 * Twilio Voice error codes: 31005 and 53000-53999 are lost connections, 31009 a transport error.
 */
internal fun Int.toFailureReason(): FailureReason = when (this) {
    31005, in 53000..53999 -> FailureReason.CONNECTION_FAILURE
    31009 -> FailureReason.TRANSPORT_FAILURE
    else -> FailureReason.GENERIC_FAILURE
}
