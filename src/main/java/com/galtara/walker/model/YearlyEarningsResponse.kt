package com.galtara.walker.model

import android.os.Parcel
import android.os.Parcelable

/*
 *
 * Use this class to parse incoming messages
 * to get yearly earning data
 * by year
 *
 */
data class YearlyEarningsResponse(
    val year: Int,
    val lineItems: List<EarningLineItem>
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes: year, item count, then items. Changing one
     * side alone misreads the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        List(parcel.readInt()) { EarningLineItem.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(year)
        // item count, then each item written without a null marker
        parcel.writeInt(lineItems.size)
        for (item in lineItems) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up the Parcelable creator by that field name.
     */
    companion object CREATOR : Parcelable.Creator<YearlyEarningsResponse> {
        override fun createFromParcel(parcel: Parcel): YearlyEarningsResponse {
            return YearlyEarningsResponse(parcel)
        }

        override fun newArray(size: Int): Array<YearlyEarningsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
