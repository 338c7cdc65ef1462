/*
 * Holds an optional charge amount and credit amount for a cancellation, both nullable.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class CancelFeeDetails(
    @SerializedName("chargeAmount") val chargeAmount: Int? = null,
    @SerializedName("creditAmount") val creditAmount: Int? = null
)
