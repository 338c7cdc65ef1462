/*
 * Carries a payout summary reply whose data holds the next pay date and two amounts.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class WalkerPaymentSummaryResponse(
    val success: Boolean,
    val status_code: Int? = 0,
    var error: String? = null,
    var error_code: Int? = null,
    val data: PaymentSummary?
) {
    /**
     * SerializedName maps each snake_case JSON key to the camelCase property beside it, so
     * renaming a property keeps the wire format.
     */
    data class PaymentSummary(
        @SerializedName("next_pay_date")
        val nextPayDate: Date? = null,
        @SerializedName("scheduled_to_be_paid_out")
        val scheduledToBePaidOut: Int? = 0,
        @SerializedName("available_for_instant_pay")
        val availableForInstantPay: Int? = 0,
    )
}
