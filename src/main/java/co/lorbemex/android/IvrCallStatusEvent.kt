package co.lorbemex.android

/**
 * Wraps the call id as an IvrCallEvent whose second value is 0.
 */
class IvrCallStatusEvent(callId: Int,
                       callStatus: CallStatus
) : IvrCallEvent(callId, 0)
