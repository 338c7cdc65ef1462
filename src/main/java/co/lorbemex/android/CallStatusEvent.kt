package co.lorbemex.android

/**
 * callStatus is accepted but never stored. Only the code reaches CodedError.
 */
class CallStatusEvent(
    code: Int,
    callStatus: co.lorbemex.android.CallStatus
) : CodedError(code, 0)
