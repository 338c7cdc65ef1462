/*
 * Builds one push event flow when created, passing the app scope's push events through the IVR
 * call wrappers and dropping nulls; get returns that same flow each time.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow

class PushEventFlowHolder : ResultProvider<Flow<Any>> {

    private val events =
        IvrCallPushFlow(IvrCallPushFilterFlow(AppScope.scope.filterIsInstance<PushEvent>(), this), this).filterNotNull()

    override fun get(): Flow<Any> {
        return events
    }
}
