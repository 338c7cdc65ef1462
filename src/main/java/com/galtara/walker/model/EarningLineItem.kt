/*
 * Holds one earning line's description and integer amount, and implements Parcelable so it can be
 * written to and rebuilt from an Android Parcel.
 */
package com.galtara.walker.model

import android.os.Parcel
import android.os.Parcelable

data class EarningLineItem(val description: String, val amount: Int) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, string then int, and the !! throws if the
     * string read is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(description)
            writeInt(amount)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EarningLineItem> {
        override fun createFromParcel(parcel: Parcel): EarningLineItem {
            return EarningLineItem(parcel)
        }

        override fun newArray(size: Int): Array<EarningLineItem?> {
            return arrayOfNulls(size)
        }
    }
}
