package co.lorbemex.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import co.lorbemex.android.service.UjetChatService

/**
 * Collects the chat push events of [service] while it is at least created.
 */
internal class ChatPushEventsJob(private val service: UjetChatService) {

    /**
     * Starts collecting the push events.
     */
    suspend fun run() {
        // Collection stops when the service drops below CREATED and restarts if it returns there.
        // run suspends until the lifecycle is destroyed.
        service.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Each restart collects with a new ChatPushEventCollector.
            service.lazyGateway.value.get().collect(ChatPushEventCollector(service))
        }
    }
}
