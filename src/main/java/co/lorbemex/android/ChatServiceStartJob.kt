package co.lorbemex.android

import co.lorbemex.android.service.UjetChatService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine the chat service launches on create: it collects the chat push events.
 */
internal class ChatServiceStartJob(
    private val service: UjetChatService,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ChatPushEventsJob(service).run()
    }
}
