package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each push event to a call or test event, or to null when none applies.
 */
internal class PushEventMapFlow(val source: Flow<PushEvent>, val provider: PushEventSource) : Flow<AbstractBase?> {

    /**
     * Collects the given flow [collector] and all upstream flows.
     */
    override suspend fun collect(collector: FlowCollector<AbstractBase?>) {
        // Each collect wraps the downstream collector and collects the source again.
        this.source.collect(PushEventMapCollector(collector, provider))
    }

}
