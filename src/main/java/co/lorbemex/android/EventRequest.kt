/*
 * Wraps a named event with an optional title and button title payload for serialization, each
 * field mapped to the key in its SerializedName annotation.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

data class EventRequest(@SerializedName("event") val event:  EventRequestData) {
    data class EventRequestData(
        @SerializedName("name")
        val name: String,
        @SerializedName("payload")
        val payload: EventRequestPayload
        )
    data class EventRequestPayload(
        @SerializedName("title")
        val title: String?,
        @SerializedName("button_title")
        val buttonTitle: String?,
    )
}
