package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps push events to smart action events. Pushes that are not valid smart actions are emitted as null.
 */
internal class SmartActionPushEventFlow(
    val upstream: Flow<PushEvent>,
    val provider: ChatPushEvents
) : Flow<SmartActionEvent?> {

    override suspend fun collect(collector: FlowCollector<SmartActionEvent?>) {
        // Each upstream push produces exactly one downstream emission, null when it is not a
        // usable smart action.
        upstream.collect(SmartActionPushEventCollector<PushEvent>(collector, provider))
    }
}
