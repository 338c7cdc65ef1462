/*
 * Carries a price, its expected range, estimate and final flags and an itemized breakdown, read by
 * Gson.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent JSON keys stay null.
 */
data class PricingDetails(
    @SerializedName("maxExpectedPrice")
    val maxExpectedPrice: Int? = null,

    @SerializedName("minExpectedPrice")
    val minExpectedPrice: Int? = null,

    @SerializedName("price")
    val price: Int? = null,

    @SerializedName("isPriceEstimated")
    val isPriceEstimated: Boolean? = null,

    @SerializedName("breakdown")
    val breakdown: List<BreakdownItem?>? = null,

    @SerializedName("isPriceFinal")
    val isPriceFinal: Boolean? = null
)
