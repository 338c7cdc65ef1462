/*
 * Listens for push events on behalf of the in-app IVR service and requests fresh call data for
 * call-related events.
 */
package co.lorbemex.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import co.lorbemex.android.service.UjetInAppIvrCallService

/**
 * Fetches the call of each call related push event while the service is at least created.
 */
internal suspend fun runIvrPushEvents(service: UjetInAppIvrCallService) {
    // repeatOnLifecycle suspends until the service is destroyed, cancelling collection below
    // CREATED and restarting it when that state is reached again.
    service.repeatOnLifecycle(Lifecycle.State.CREATED) {
        val eventFlow = service.dependencyFactory.value.get()
        // Events of any other type match no branch and are ignored.
        eventFlow.collect { event ->
            when (event) {
                is ParticipantLeftEvent,
                is CallBargedEvent,
                is CallTransferredEvent,
                is IvrCallStatusEvent -> {
                    val id = event.callId
                    service.apiManager.getCall(
                        id,
                        TaskCallbackAdapter(IvrCallTaskCallback(service, id))
                    )
                }
            }
        }
    }
}
