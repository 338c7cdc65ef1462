/*
 * A cold Flow adapter that passes each push from source through IvrCallPushMapper and emits the
 * result. For any push that is not a recognised IVR or internal call event, the result is null.
 * The mapper reads the type from ujet_noti_type, falling back to noti_type, and checks call_type.
 * It then turns participant_left, transferred, barge and call_<status> pushes that carry a
 * positive numeric call_id into call events. Nulls are emitted rather than dropped, so collectors
 * must filter them.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IvrCallPushFlow(
    private val source: IvrCallPushFilterFlow,
    private val mapper: PushEventFlowHolder,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect wraps the downstream collector in a new mapper, so separate collections
        // share nothing.
        source.collect(IvrCallPushMapper(collector, mapper))
    }

    class IvrCallPushMapper<T>(
        private val collector: FlowCollector<Any?>,
        private val mapper: PushEventFlowHolder,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // source must emit only PushEvent values, because this cast is unchecked against T.
            val event: Any? = processPush(value as PushEvent)

            // A null result is emitted as well, once per incoming push.
            collector.emit(event)
        }

        private fun processPush(push: PushEvent): IvrCallEvent? {
            // ujet_noti_type wins when both keys are present.
            val type = push.eventData["ujet_noti_type"] ?: push.eventData["noti_type"]

            if (type == null) {
                return null
            }

            val eventData = push.eventData
            // The call_type name is converted to a numeric code. A code of 0 rejects the push, as
            // does any code that is neither IVR nor internal.
            val callType = CallTypeCodes.fromName(eventData["call_type"])

            if (callType == 0 || !CallTypeCodes.isIvrOrInternal(callType)) {
                return null
            }

            var event: IvrCallEvent? = null

            when (type) {
                "participant_left" -> {
                    // A missing or non-numeric call_id gives null here.
                    val callId = eventData["call_id"]?.toIntOrNull()

                    if (callId == null) {
                        AppLogger.logWarningMessage("No call id in push " + type)
                        return null
                    }

                    // participant_id is only checked for presence and numeric form; the event
                    // built below carries only callId.
                    val participantId = eventData["participant_id"]?.toIntOrNull()

                    if (participantId == null) {
                        AppLogger.logWarningMessage("No participant id in push " + type)
                        return null
                    }

                    // A zero or negative id is logged and leaves event null, while a missing id
                    // returns early; either way the result is null.
                    if (callId > 0) {
                        val message = eventData["message"]
                        event = ParticipantLeftEvent(callId)
                    } else {
                        AppLogger.logWarningMessage("No call id in push " + type)
                    }
                }
                "transferred" -> {
                    val callId = eventData["call_id"]?.toIntOrNull()

                    if (callId == null) {
                        AppLogger.logWarningMessage("No call id in push " + type)
                        return null
                    }

                    if (callId > 0) {
                        val message = eventData["message"]
                        event = CallTransferredEvent(callId)
                    } else {
                        AppLogger.logWarningMessage("No call id in push " + type)
                    }
                }
                "barge" -> {
                    val callId = eventData["call_id"]?.toIntOrNull()

                    if (callId == null) {
                        AppLogger.logWarningMessage("No call id in push " + type)
                        return null
                    }

                    if (callId > 0) {
                        val message = eventData["message"]
                        event = CallBargedEvent(callId)
                    } else {
                        AppLogger.logWarningMessage("No call id in push " + type)
                    }
                }
                else -> {
                    // substring(5) drops the five characters of "call_". For example, a type of
                    // "call_connecting" passes "connecting" to CallStatus.fromString, and an
                    // unknown name gives null and rejects the push.
                    if (type.startsWith("call_")) {
                        val callId = eventData["call_id"]?.toIntOrNull()

                        if (callId == null) {
                            AppLogger.logWarningMessage("No call id in push " + type)
                            return null
                        }

                        val status = CallStatus.fromString(type.substring(5))

                        if (status == null) {
                            AppLogger.logWarningMessage("No call status in push " + type)
                            return null
                        }

                        if (callId > 0) {
                            event = IvrCallStatusEvent(callId, status)
                        } else {
                            AppLogger.logWarningMessage("No call id in push " + type)
                        }
                    }
                }
            }

            // Types without the call_ prefix that match no branch leave event null.
            return event
        }
    }
}
