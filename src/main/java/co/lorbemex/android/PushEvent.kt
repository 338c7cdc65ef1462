/*
 * Holds a push event's payload as a map from strings to strings.
 */
package co.lorbemex.android

data class PushEvent(
    val eventData: Map<String, String>
)
