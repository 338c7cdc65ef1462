/*
 * PushEvent items from the app scope pass through PushTypeFilterFlow and PushEventMapFlow, both
 * given this source, and nulls are dropped. getSession returns that same flow instance on every
 * call.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull

internal class PushEventSource : PushEventProvider {

    private val pushEvents: kotlinx.coroutines.flow.Flow<Any?> =
        PushEventMapFlow(PushTypeFilterFlow(AppScope.scope.filterIsInstance<PushEvent>(), this), this).filterNotNull()

    override fun getSession(): kotlinx.coroutines.flow.Flow<Any?> = pushEvents


}
