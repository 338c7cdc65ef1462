package co.lorbemex.android

import kotlinx.coroutines.flow.FlowCollector

internal class PushTypeFilterCollector(val collector: FlowCollector<PushEvent>, val provider: PushEventSource) : FlowCollector<PushEvent> {
    /**
     * Passes the value downstream only when it carries a push type.
     */
    override suspend fun emit(value: PushEvent) {
        // "ujet_noti_type" takes precedence, and "noti_type" is read only when it is absent. A
        // missing or empty type drops the event.
        val pushType = value.eventData["ujet_noti_type"] ?: value.eventData["noti_type"]
        if (!pushType.isNullOrEmpty()) {
            collector.emit(value)
        }
    }

}
