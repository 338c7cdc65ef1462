package co.lorbemex.android

/**
 * callStatus is accepted but never stored. Only the code reaches CallPushEvent.
 */
class CallStatusEvent(
    code: Int,
    callStatus: co.lorbemex.android.CallStatus
) : CallPushEvent(code, 0)
