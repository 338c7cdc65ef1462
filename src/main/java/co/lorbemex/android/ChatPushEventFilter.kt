/*
 * Wraps a push event flow so that collecting it passes on only events whose data carry a non-empty
 * notification type. Each collect call builds a new filtering collector around the caller's
 * collector, and matching events are forwarded in their original order.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatPushEventFilter(
    private val upstream: Flow<PushEvent>,
    private val pushFilter: ChatPushEventProviderImpl
) : Flow<PushEvent> {

    override suspend fun collect(collector: FlowCollector<PushEvent>) {
        upstream.collect(ChatPushEventFilterCollector(collector, pushFilter))
    }

    internal class ChatPushEventFilterCollector(
        private val downstream: FlowCollector<PushEvent>,
        private val pushFilter: ChatPushEventProviderImpl
    ) : FlowCollector<PushEvent> {

        override suspend fun emit(value: PushEvent) {
            with(value.eventData) {
                // The "ujet_noti_type" value wins, and "noti_type" is read only when that key is
                // absent.
                val type = get("ujet_noti_type") ?: get("noti_type")
                if (!type.isNullOrEmpty()) {
                    downstream.emit(value)
                }
            }
        }

    }
}
