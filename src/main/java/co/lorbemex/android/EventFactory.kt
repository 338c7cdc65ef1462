package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * The body of POST client_events: one event that EventBuilder made.
 */
class EventFactory private constructor(
    @SerializedName("client_event")
    val event: Map<String, Any?>
) {
    companion object {
        @JvmStatic
        fun create(event: Map<String, Any?>): EventFactory = EventFactory(event)
    }
}
