package co.lorbemex.android

/**
 * A push telling that the call with this id changed; its code is the call id.
 */
class CallUpdateEvent(callId: Int) : CallPushEvent(callId, 0)
