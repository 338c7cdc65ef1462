package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of push events that keeps only those carrying a push type.
 */
internal class PushTypeFilterFlow(val source: Flow<PushEvent>, val provider: PushEventSource) : Flow<PushEvent> {

    /**
     * Collects the given flow [collector] and all upstream flows.
     */
    override suspend fun collect(collector: FlowCollector<PushEvent>) {
        // Each collect wraps the downstream collector and collects the source again.
        this.source.collect(PushTypeFilterCollector(collector, provider))
    }
}
