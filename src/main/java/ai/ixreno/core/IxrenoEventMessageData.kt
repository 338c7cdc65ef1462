package ai.ixreno.core

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a missing "event" key decodes as null.
 */
@JsonClass(generateAdapter = true)
data class IxrenoEventMessageData(val event: String?)
