/*
 * Narrows a push event flow to smart action events. Each collect wraps the caller's collector, and
 * the wrapper forwards an event only when its data hold a notification type, a "smart_action_id"
 * key and a type that matches a SmartActionType value.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters [PushEvent] flow for smart action push events.
 */
internal class SmartActionPushEventFilter(
    private val upstream: Flow<PushEvent>
) : Flow<PushEvent> {

    override suspend fun collect(collector: FlowCollector<PushEvent>) {
        upstream.collect(SmartActionPushEventFilterCollector(collector))
    }

    internal class SmartActionPushEventFilterCollector(
        private val downstream: FlowCollector<PushEvent>
    ) : FlowCollector<PushEvent> {

        override suspend fun emit(value: PushEvent) {
            val eventData = value.eventData
            // "ujet_noti_type" takes priority, and "noti_type" is read only when that key is
            // absent.
            val type = eventData["ujet_noti_type"] ?: eventData["noti_type"]
            if (type != null && eventData.containsKey("smart_action_id")) {
                // For an unknown type, emit returns without forwarding, so the event is dropped
                // and collection goes on with the next one.
                val smartActionType = SmartActionType.values().find {
                    it.value == type
                } ?: return
                smartActionType.let {
                    downstream.emit(value)
                }
            }
        }

    }
}
