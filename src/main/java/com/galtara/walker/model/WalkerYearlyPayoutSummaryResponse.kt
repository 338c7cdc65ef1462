/*
 * Wraps a walker's payout list, overall totals and per-year summaries in one parcelable response.
 */
package com.galtara.walker.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalkerYearlyPayoutSummaryResponse(
    @SerializedName("payouts") var payoutList: ArrayList<WalkerYearlyPayout>?,
    @SerializedName("total") var total: Float? = 0f,
    @SerializedName("currentTotal") var currentTotal: Float? = 0f,
    @SerializedName("yearlySummaries") var yearlySummaries: ArrayList<WalkerYearlySummary>?
) : Parcelable
