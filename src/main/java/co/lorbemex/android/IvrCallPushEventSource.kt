package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull

internal class IvrCallPushEventSource : SessionSource {

    private val pushEvents: Flow<CallPushEvent>

    init {
        // Keeps only pushes that carry a type key, ujet_noti_type or noti_type, and maps the call
        // pushes among them to their call events.
        pushEvents = CallPushEventFlow(FilteredPushEventFlow(AppScope.scope.filterIsInstance<PushEvent>(), this), this)
            .filterNotNull()
    }

    override fun getTransport(): Flow<CallPushEvent> = pushEvents
}
