package co.lorbemex.android

/**
 * callStatus is accepted but never stored. Only the call id reaches CallPushEvent.
 */
class CallStatusEvent(
    callId: Int,
    callStatus: co.lorbemex.android.CallStatus
) : CallPushEvent(callId, 0)
