/*
 * Wraps an upstream push-event flow and passes on only the pushes that carry a non-empty type. It
 * reads "ujet_noti_type" and falls back to "noti_type". Each allowed push is emitted unchanged;
 * the rest are dropped silently.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IvrCallPushFilterFlow(
        private val upstream: Flow<PushEvent>,
        private val filter: PushEventFlowHolder
) : Flow<PushEvent> {

    override suspend fun collect(collector: FlowCollector<PushEvent>) {
        upstream.collect(IvrCallPushFilterCollector(collector, filter))
    }

    private class IvrCallPushFilterCollector(
            private val collector: FlowCollector<PushEvent>,
            private val filter: PushEventFlowHolder
    ) : FlowCollector<PushEvent> {

        override suspend fun emit(value: PushEvent) {
            val eventData = value.eventData
            var type = eventData["ujet_noti_type"]
            if (type == null) {
                type = eventData["noti_type"]
            }
            // A push with neither key is dropped. An empty "ujet_noti_type" is also dropped,
            // because the fallback only applies when that key is absent.
            val allowed = type != null && isPushAllowed(type)
            if (allowed) {
                collector.emit(value)
            }
        }

        private fun isPushAllowed(type: String): Boolean {
            // Every non-empty type passes.
            return type.isNotEmpty()
        }

    }

}
