/*
 * Maps each push event to a call count event, the test event, or null, and emits that result
 * downstream, so each upstream event produces exactly one emission. Only the connect_call and test
 * push types can yield a non-null value.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.FlowCollector

internal class PushEventMapCollector(val collector: FlowCollector<AbstractBase?>, val provider: PushEventSource) : FlowCollector<PushEvent> {

    /**
     * Maps a push event to its call or test event and passes it downstream.
     */
    override suspend fun emit(value: PushEvent) {
        // The first key wins; the second is read only when the first is absent.
        val type = value.eventData["ujet_noti_type"] ?: value.eventData["noti_type"]
        var mapValue: AbstractBase? = null
        type?.let {
            val data = value.eventData
            if ("connect_call" == type) {
                // A non-numeric call_id makes toInt throw NumberFormatException.
                val callId = data.get("call_id")?.let { it.toInt() }
                if (callId != null) {
                    val mediaType = data.get("call_type") ?: run {
                        AppLogger.logWarningMessage("No call type in push $type")
                        // return@let skips the rest of the mapping, so null is still emitted
                        // below.
                        return@let
                    }
                    // 0 means the call type name is not known
                    val callType = CallTypeCodes.fromName(mediaType)
                    if (callType == 0) {
                        AppLogger.logWarningMessage("Invalid call type in push $type")
                        return@let
                    }
                    val event = getCallEventType(type)
                    // IVR or internal calls map only with event code 2; other calls map only for
                    // call types 1 or 2, and anything else stays null.
                    if (CallTypeCodes.isIvrOrInternal(callType) && event == 2) {
                        mapValue = CountEvent(callId)
                    } else if (2 == callType || 1 == callType) {
                        mapValue = CountEventAlt(callId)
                    }
                } else {
                    AppLogger.logWarningMessage("No call id in push $type")
                }

            } else {
                if ("test" == type) {
                    mapValue = TestEvent
                }
            }
        }
        collector.emit(mapValue)
    }

    /**
     * Returns the first code from IndexUtils.copyPrefix(9) whose event name equals the push type,
     * or 0 when none matches.
     */
    private fun getCallEventType(pushType: String?): Int {
        for (event in IndexUtils.copyPrefix(9)) {
            if (CallEventNames.getEventName(event) == pushType) {
                return event
            }
        }
        return 0
    }
}
