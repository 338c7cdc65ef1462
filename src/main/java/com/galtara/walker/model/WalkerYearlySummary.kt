/*
 * Pairs a year with its total payout amount, parcelable for Android component transfer.
 */
package com.galtara.walker.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalkerYearlySummary(
    @SerializedName("year") var year: Int? = 0,
    @SerializedName("amount") var amount: Float? = 0.0f
) : Parcelable
