/*
 * Exposes chat push events: PushEvent items from AppScope.scope pass through ChatPushEventFilter
 * and ChatPushEventFlow, nulls are dropped, and get returns that one flow.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull

internal class ChatPushEventProviderImpl : TokenProvider {

    private val pushEvents = ChatPushEventFilter(AppScope.scope.filterIsInstance<PushEvent>(), this)
        .let {
            ChatPushEventFlow(it, this)
        }
        .filterNotNull()

    override fun get(): Flow<ChatPushEvent> {
        return pushEvents
    }
}
