package co.lorbemex.android

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow

class PushEventFlowHolder : ResultProvider<Flow<PushEvent>> {

    /**
     * Built once per holder, so get() returns the same flow every time.
     */
    private val events =
        IvrCallPushFlow(IvrCallPushFilterFlow(GlobalPushEventProvider.pushEvents(), this), this).filterNotNull()

    override fun get(): Flow<PushEvent> {
        return events
    }
}
