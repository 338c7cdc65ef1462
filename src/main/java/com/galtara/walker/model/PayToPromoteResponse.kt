/*
 * Immutable data class whose five required fields Gson fills from JSON keys of the same name; the
 * field target places each SerializedName annotation on the backing field Gson reads.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class PayToPromoteResponse(
    @field:SerializedName("price")
    val price: Int,
    @field:SerializedName("days")
    val days: Int,
    @field:SerializedName("promotedUntil")
    val promotedUntil: String,
    @field:SerializedName("isPromoted")
    val isPromoted: Boolean,
    @field:SerializedName("canBePromoted")
    val canBePromoted: Boolean
)
