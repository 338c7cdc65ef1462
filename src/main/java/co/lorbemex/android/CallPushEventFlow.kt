/*
 * Turns each raw push event from an upstream flow into a typed call event, or null when the push
 * is not a usable call push. Collecting starts a collection of the upstream flow, passing each
 * item through a private collector that reads the push data map and emits the result downstream.
 * The push type comes from "ujet_noti_type", or from "noti_type" when the first key is missing.
 * Pushes whose call_type names an IVR or internal call are passed on as null. Problems with a
 * known type, such as a missing or non-positive call id, are logged as warnings.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every upstream push produces exactly one emitted item. It is a CallPushEvent for a recognised,
 * valid call push and null otherwise.
 */
internal class CallPushEventFlow(
        private val upstream: Flow<PushEvent>,
        private val mapper: IvrCallPushEventSource
) : Flow<CallPushEvent?> {

    /**
     * The flow is cold: each call to collect starts a new upstream collection with a new mapping
     * collector, so two collectors each see the full upstream sequence.
     */
    override suspend fun collect(collector: FlowCollector<CallPushEvent?>) {
        upstream.collect(CallPushEventMapper(collector, mapper))
    }

    private class CallPushEventMapper(
            private val collector: FlowCollector<CallPushEvent?>,
            private val mapper: IvrCallPushEventSource
    ) : FlowCollector<PushEvent> {

        override suspend fun emit(value: PushEvent) {
            val eventData = value.eventData
            // The fallback only applies when the key is absent. An empty "ujet_noti_type" is kept
            // and matches no branch, so the push is emitted as null without a log.
            var type = eventData["ujet_noti_type"]
            if (type == null) {
                type = eventData["noti_type"]
            }
            var event: CallPushEvent? = null
            if (type != null) {
                // A missing or unrecognised call_type gives null and is still mapped. Only a
                // recognised type that isIvrOrInternal accepts is skipped.
                val callType = CallTypeCodes.fromName(eventData["call_type"])
                if (callType == null || !CallTypeCodes.isIvrOrInternal(callType)) {
                    // The four literal types are checked before the generic "call_" prefix branch,
                    // so they never reach the status lookup.
                    if ("connect_call" == type) {
                        val number = eventData["call_id"]
                        if (number != null) {
                            // A non-numeric call_id or participant_id is treated as missing, so
                            // the push is logged and emitted as null.
                            val callId = number.toIntOrNull() ?: 0
                            if (callId > 0) {
                                event = CallConnectEvent(callId)
                            } else {
                                AppLogger.logWarningMessage("No call id in push $type")
                            }
                        } else {
                            AppLogger.logWarningMessage("No call id in push $type")
                        }
                    } else if ("participant_left" == type) {
                        val callNumber = eventData["call_id"]
                        if (callNumber != null) {
                            val callId = callNumber.toIntOrNull() ?: 0
                            // The participant id is checked before the call id. A push with
                            // neither id logs only "No participant id".
                            val participantId = eventData["participant_id"]?.toIntOrNull()
                            if (participantId != null) {
                                if (callId > 0) {
                                    // The message is optional and is passed on as null when the
                                    // key is missing.
                                    event = ParticipantLeftMessageEvent(callId, participantId, eventData["message"])
                                } else {
                                    AppLogger.logWarningMessage("No call id in push $type")
                                }
                            } else {
                                AppLogger.logWarningMessage("No participant id in push $type")
                            }
                        } else {
                            AppLogger.logWarningMessage("No call id in push $type")
                        }
                    } else if ("transferred" == type) {
                        val callNumber = eventData["call_id"]
                        if (callNumber != null) {
                            val callId = callNumber.toIntOrNull() ?: 0
                            if (callId > 0) {
                                event = CallTransferredMessageEvent(callId, eventData["message"])
                            } else {
                                AppLogger.logWarningMessage("No call id in push $type")
                            }
                        } else {
                            AppLogger.logWarningMessage("No call id in push $type")
                        }
                    } else if ("barge" == type) {
                        val callNumber = eventData["call_id"]
                        if (callNumber != null) {
                            val callId = callNumber.toIntOrNull() ?: 0
                            if (callId > 0) {
                                event = CallBargedMessageEvent(callId, eventData["message"])
                            } else {
                                AppLogger.logWarningMessage("No call id in push $type")
                            }
                        } else {
                            AppLogger.logWarningMessage("No call id in push $type")
                        }
                    } else if (type.startsWith("call_")) {
                        val number = eventData["call_id"]
                        if (number != null) {
                            val callId = number.toIntOrNull() ?: 0
                            // Index 5 is the length of the "call_" prefix, so "call_ended" becomes
                            // "ended".
                            val statusName = type.substring(5)
                            val status = CallStatus.fromName(statusName)
                            if (status != null) {
                                if (callId > 0) {
                                    event = CallStatusEvent(callId, status)
                                } else {
                                    AppLogger.logWarningMessage("No call id in push $type")
                                }
                            } else {
                                AppLogger.logWarningMessage("No call status in push $type")
                            }
                        } else {
                            AppLogger.logWarningMessage("No call id in push $type")
                        }
                    }
                }
            }

            // Types that match no branch fall through to here, so they are emitted as null without
            // a warning.
            collector.emit(event)
        }

    }

}
