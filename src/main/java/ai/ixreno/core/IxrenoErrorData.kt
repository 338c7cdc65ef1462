/*
 * Holds the optional error text read from a JSON object by its Moshi adapter.
 */
package ai.ixreno.core

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IxrenoErrorData(val error: String?)
