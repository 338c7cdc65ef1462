/*
 * Gson-mapped, Serializable entry for one service extension, with its minutes, amounts and
 * payouts, an end time kept as text, an optional nested ServiceEdit and two ids. It is the element
 * type of ServiceExtensionResponse.items. Java serialization needs the nested ServiceEdit to be
 * Serializable as well, and it is.
 */
package com.galtara.walker.model.serviceextension

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable with a null default, so a missing number comes back as null, not zero,
 * and must be checked before arithmetic.
 */
@Keep
data class ServiceExtensionItems(
        @SerializedName("totalAmount")
        val totalAmount: Int? = null,
        @SerializedName("amount")
        val amount: Int? = null,
        @SerializedName("minutes")
        val minutes: Int? = null,
        @SerializedName("serviceEnd")
        val serviceEnd: String? = null,
        @SerializedName("serviceEdit")
        val serviceEdit: ServiceEdit? = null,
        @SerializedName("payout")
        val payout: Int? = null,
        @SerializedName("beforePremiumAmount")
        val beforePremiumAmount: Int? = null,
        @SerializedName("totalPayout")
        val totalPayout: Int? = null,
        @SerializedName("bonusPayout")
        val bonusPayout: Int? = null,
        @SerializedName("uuid")
        val uuid: String? = null,
        @SerializedName("serviceUuid")
        val serviceUuid: String? = null
):Serializable
