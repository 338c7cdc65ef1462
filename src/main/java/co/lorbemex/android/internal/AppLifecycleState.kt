package co.lorbemex.android.internal

import co.lorbemex.android.EventParamsFactory
import co.lorbemex.android.SessionEventData
import co.lorbemex.android.UjetEventType

/**
 * Process-wide state of the SDK's screens: whether a communication screen is open and whether the
 * SDK was closed while one was.
 */
class AppLifecycleState {
    @Volatile
    var communicationActive = false

    @Volatile
    var sdkTerminated = false

    /** SessionCreated was reported for the current session. */
    @Volatile
    var sessionStarted = false

    /** A communication screen is resumed; its type is "call" or "chat". */
    @Volatile
    var sessionResumed = false

    @Volatile
    var sessionType: String? = null

    /** The data of the last session event recorded. */
    @Volatile
    var sessionEventData: SessionEventData? = null

    /** Reports the end of the session to the host app and lets the next one start over. */
    fun recordSessionEvent(data: SessionEventData) {
        sessionEventData = data
        sessionStarted = false
        UjetInternal.ujetEventListener?.onEvent(
            UjetEventType.SessionEnded,
            EventParamsFactory.createSessionEventParams(UjetEventType.SessionEnded, data)
        )
    }

    companion object {
        @JvmStatic
        @Volatile
        var instance: AppLifecycleState? = null
    }
}
