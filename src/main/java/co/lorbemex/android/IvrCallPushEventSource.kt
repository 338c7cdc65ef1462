package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class IvrCallPushEventSource : SessionSource {

    private val pushEvents: Flow<Any>

    init {
        val pushEventProvider = PushEventProvider
        val sharedPushEvents = pushEventProvider.pushEvents
        // Keeps only pushes that carry a type key, ujet_noti_type or noti_type, and passes their
        // raw event data downstream.
        pushEvents = sharedPushEvents
            .filter { pushEvent ->
                (pushEvent.eventData["ujet_noti_type"] ?: pushEvent.eventData["noti_type"]) != null
            }
            .map { pushEvent -> pushEvent.eventData }
            .filterNotNull()
    }

    override val transport: Flow<Any>
        get() = pushEvents
}
