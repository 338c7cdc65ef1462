/*
 * Wraps a push-event flow so collectors see only events that carry a notification type. Each
 * collect subscribes to the source through a collector that checks the event data and forwards
 * matches downstream. Other events are dropped silently.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom [Flow] to filter push events that don't have any call notification(s).
 */
internal class FilteredPushEventFlow(
        private val src: Flow<PushEvent>,
        private val provider: IvrCallPushEventSource) : Flow<PushEvent> {

    override suspend fun collect(collector: FlowCollector<PushEvent>) {
        src.collect(FilteredPushEventCollector(collector, provider))
    }

    class FilteredPushEventCollector(
            private val downstream: FlowCollector<PushEvent>,
            private val provider: IvrCallPushEventSource) : FlowCollector<PushEvent> {

        override suspend fun emit(value: PushEvent) {
            val eventData = value.eventData
            // ujet_noti_type wins even when empty, so {ujet_noti_type: "", noti_type: "call"} is
            // dropped.
            val notificationType: String? = eventData["ujet_noti_type"] ?: eventData["noti_type"]
            if (!notificationType.isNullOrEmpty()) {
                downstream.emit(value)
            }
        }
    }
}
