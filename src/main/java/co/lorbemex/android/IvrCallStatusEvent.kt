package co.lorbemex.android

/**
 * Wraps statusCode as an IvrCallEvent whose second value is 0.
 */
class IvrCallStatusEvent(statusCode: Int,
                       callStatus: CallStatus
) : IvrCallEvent(statusCode, 0)
