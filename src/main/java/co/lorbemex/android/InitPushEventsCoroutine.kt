/*
 * Keeps the call service reacting to call push events. step suspends while repeatOnLifecycle runs
 * collection whenever the service is at least CREATED and cancels it when the lifecycle drops
 * below that. Collection reads the transport flow of the call repository. ServiceEventHandler
 * compares each event's callId with the current call before refreshing, validating or fetching it,
 * and shows the event message as a notification while the UI is hidden.
 */
package co.lorbemex.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import co.lorbemex.android.service.UjetCallService
import kotlinx.coroutines.flow.FlowCollector

internal class InitPushEventsCoroutine(private val service: UjetCallService) {
    suspend fun step() {
        service.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CollectChatEventsCoroutine(service).step()
        }
    }

    internal class CollectChatEventsCoroutine(private val service: UjetCallService) {
        suspend fun step() {
            service.callRepositoryProvider.value.transport.collect(ServiceEventHandler(service))
        }

        internal class ServiceEventHandler(
            private val service: UjetCallService
        ) : FlowCollector<CallPushEvent> {
            override suspend fun emit(value: CallPushEvent) {
                val currentState = service.callController?.currentCall
                val activeCallID = value.callId

                when (value) {
                    is ParticipantLeftMessageEvent -> {
                        if (currentState != null && currentState.id == activeCallID) {
                            val id = "user-" + value.participantId
                            // Records the participant's status under the key user-<participantId>,
                            // e.g. participant 42 is stored as user-42, before the view and call
                            // are refreshed.
                            service.agentCache.userStatuses[id] = 2
                            service.callView?.markItemFailed(currentState)
                            service.callController?.refreshCall()
                            if (service.isUiHidden) {
                                value.message?.let {
                                    service.notificationHelper?.showNotification(100011, it)
                                }
                            }
                        }
                    }
                    is CallBargedMessageEvent -> {
                        if (currentState != null && currentState.id == activeCallID) {
                            service.callController?.refreshCall()
                        }
                        // Unlike the other message events, this notification is shown even when
                        // the event names a different call or there is no current call.
                        if (service.isUiHidden) {
                            value.message?.let {
                                service.notificationHelper?.showNotification(100011, it)
                            }
                        }
                    }
                    is CallTransferredMessageEvent -> {
                        if (currentState != null && currentState.id == activeCallID) {
                            // Stores the event's call id as the pending transfer before the
                            // refresh runs.
                            service.pendingTransferCallId = activeCallID
                            service.callController?.refreshCall()
                            if (service.isUiHidden) {
                                value.message?.let {
                                    service.notificationHelper?.showNotification(100011, it)
                                }
                            }
                        }
                    }
                    is CallUpdateEvent -> {
                        // With no current call, the controller validates the event's call. With a
                        // different call, that call is fetched by id and CallFetchHandler gets the
                        // result. With the same call, it is refreshed.
                        if (currentState == null) {
                            service.callController?.validateCall(activeCallID)
                        } else if (currentState.id != activeCallID) {
                            service.apiManager.getCall(
                                callId = activeCallID,
                                callback = CallFetchHandler(service, activeCallID)
                            )
                        } else {
                            service.callController?.refreshCall()
                        }
                    }
                    is CallStatusEvent -> {
                        // Status events for any call other than the current one are ignored.
                        if (currentState != null && currentState.id == activeCallID) {
                            service.callController?.refreshCall()
                        }
                    }
                }
            }

        }
    }
}
