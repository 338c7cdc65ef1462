package com.galtara.walker.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import java.util.Date

// The transient fields are skipped by Gson but still written to the parcel.
@Parcelize
data class WalkerPayout(
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("amount")
    var amount: Int? = 0,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("created_at")
    var createdAt: Date? = null,
    @SerializedName("expected_available_date")
    var expectedAvailableDate: Date? = null,
    @Transient var isGroupHeader: Boolean = false,
    @Transient var monthName: String? = null,
    @Transient var monthTotalAmount: String? = null
) : Parcelable
