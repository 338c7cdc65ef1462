/*
 * Exposes smart action events: PushEvent items from AppScope.scope pass through
 * SmartActionPushEventFilter and SmartActionPushEventFlow, nulls are dropped, and get returns the
 * same flow object on every call.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull

internal class ChatPushEvents : SessionProvider {

    private val pushEvents = SmartActionPushEventFilter(AppScope.scope.filterIsInstance<PushEvent>())
        .let {
            SmartActionPushEventFlow(it, this)
        }
        .filterNotNull()

    override fun get(): Flow<SmartActionEvent> {
        return pushEvents
    }
}
