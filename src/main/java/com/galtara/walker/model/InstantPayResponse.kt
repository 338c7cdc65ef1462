/*
 * Gson reads "value" into valueInCents; status and type stay null when absent.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class InstantPayResponse(
    @SerializedName("value")
    val valueInCents: Int,
    val status: Int?,
    val type: String?
)
