/*
 * Describes one payout amount for a walker in a given year and source, and is parcelable to pass
 * between Android components.
 */
package com.galtara.walker.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalkerYearlyPayout(
    @SerializedName("walkerId") var walkerId: Int = 0,
    @SerializedName("year") var year: Int? = 0,
    @SerializedName("source") var source: String? = null,
    @SerializedName("amount") var amount: Float? = 0.0f
) : Parcelable
