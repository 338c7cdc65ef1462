/*
 * Gson serializes the single integer field under the JSON key "value".
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class InstantPayRequest(
    @SerializedName("value")
    val valueInCents: Int
)
