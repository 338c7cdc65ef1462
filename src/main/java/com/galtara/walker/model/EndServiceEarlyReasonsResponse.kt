/*
 * Gson wrapper that reads the cancellation_reasons JSON array into a list of reasons.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class EndServiceEarlyReasonsResponse(
    @SerializedName("cancellation_reasons") val cancellationReasons: List<EndServiceEarlyReason>
)
