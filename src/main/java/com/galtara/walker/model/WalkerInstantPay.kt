/*
 * Holds a walker's instant-pay state as parsed by Gson, using the JSON keys given by each
 * SerializedName. The nested breakdown carries the payment, fee and available amounts as integers.
 * isInstantPayAccepted has no SerializedName, so it maps to a key of the same name.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class WalkerInstantPay(
        @SerializedName("instant_pay_lock_key") val instantPayLockKey: String? = null,
        @SerializedName("instant_pay_allowed") val instantPayAllowed: Boolean? = false,
        @SerializedName("instant_pay_not_allowed_description") val instantPayNotAllowedDescription: String? = null,
        @SerializedName("instant_pay_breakdown") val instantPayBreakdown: InstantPayBreakDown,
        val isInstantPayAccepted: Boolean? = false
) {
    data class InstantPayBreakDown(
            @SerializedName("payment_amount") val paymentAmount: Int? = 0,
            @SerializedName("fee_amount") val feeAmount: Int? = 0,
            @SerializedName("available_amount") val total: Int? = 0
    )
}
