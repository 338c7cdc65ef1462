package com.galtara.walker.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class WalkerPayment (
    @SerializedName("type") val type: String? = null,
    @SerializedName("transaction_class") val transactionClass: String? = null,
    @SerializedName("ref_entity") val refEntity: ReferenceEntity?,
    val amount: Int? = 0,
    @SerializedName("display_date") val displayDate: Date? = null,
    @SerializedName("expected_payout_date") val expectedPayoutDate: Date? = null,
    val description: String? = null,
    val dogs: List<PaymentDog>?,
    @SerializedName("service_type") val serviceType: String? = null,
    var scheduleDateListItem: Boolean? = null,
    @SerializedName("display_class") var displayClass: String? = null
) : Comparable<WalkerPayment> {
    // Later expected payout dates sort first; anything else sorts after.
    override fun compareTo(other: WalkerPayment): Int {
        // A null amount skips the date check, so that payment compares as greater than one with amount and date set.
        amount?.let{
            expectedPayoutDate?.also{ myDate ->
                other.takeIf { it.amount != null }?.expectedPayoutDate?.let { itDate ->
                    when {
                        // A later own date returns -1, placing this payment first when sorted.
                        myDate > itDate -> return -1
                        myDate < itDate -> return 1
                        else -> return 0
                    }
                } ?: return -1
            }
        }
        // Reached when amount or this payment's expected payout date is null.
        return if (other.amount != null && other.expectedPayoutDate != null) 1 else 0
    }
}
