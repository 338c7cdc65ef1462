/*
 * Describes one priced line of a breakdown, with fields read from and written to JSON by Gson
 * under the SerializedName keys.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null; prices are whole cents.
 */
data class BreakdownItem(
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("changeReason") val changeReason: String? = null,
    @SerializedName("maxExpectedUnitPriceInCents") val maxExpectedUnitPriceInCents: Int? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("minExpectedUnitPriceInCents") val minExpectedUnitPriceInCents: Int? = null,
    @SerializedName("canBeDiscounted") val canBeDiscounted: Boolean? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("unitPriceInCents") val unitPriceInCents: Int? = null,
    @SerializedName("originalUnitPriceInCents") val originalUnitPriceInCents: Int? = null
)
