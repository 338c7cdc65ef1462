package co.lorbemex.android

/**
 * Wraps statusCode as a ResultCode whose second value is 0.
 */
class IvrCallStatusEvent(statusCode: Int,
                       callStatus: CallStatus
) : IvrCallEvent(statusCode, 0)
