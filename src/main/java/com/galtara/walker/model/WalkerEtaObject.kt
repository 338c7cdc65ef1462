/*
 * Carries one walk booking's scheduling choices and flattens them into an Android Parcel so they
 * can pass between components. writeToParcel writes the fields in a fixed order and the set as a
 * count followed by its strings. Creator.createFromParcel must read them back in exactly that
 * order.
 */
package com.galtara.walker.model

import android.os.Parcel
import android.os.Parcelable
import java.util.HashSet

data class WalkerEtaObject(
    var id: String,
    var scheduleId: String?,
    var meet: Boolean,
    var sitting: Boolean,
    var startDate: Long,
    var walkTypeId: Int,
    var numberOfRecurringWalks: Int,
    var weekDaySet: HashSet<String>,
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(scheduleId)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (meet) 1 else 0)
        parcel.writeInt(if (sitting) 1 else 0)
        parcel.writeLong(startDate)
        parcel.writeInt(walkTypeId)
        parcel.writeInt(numberOfRecurringWalks)

        // Writing the HashSet<String> (weekDaySet)
        parcel.writeInt(weekDaySet.size)
        for (day in weekDaySet) {
            parcel.writeString(day)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WalkerEtaObject> {
        override fun createFromParcel(parcel: Parcel): WalkerEtaObject {
            // Reads mirror the write order; swapping any two reads would shift every field after
            // them.
            val id = parcel.readString()
            val scheduleId = parcel.readString()
            val meet = parcel.readInt() != 0
            val sitting = parcel.readInt() != 0
            val startDate = parcel.readLong()
            val walkTypeId = parcel.readInt()
            val numberOfRecurringWalks = parcel.readInt()

            // Inline creation of HashSet
            val weekDaySetSize = parcel.readInt()
            // The set is declared with nullable elements because readString can return null.
            val weekDaySet = HashSet<String?>(weekDaySetSize)
            for (i in 0 until weekDaySetSize) {
                weekDaySet.add(parcel.readString())
            }

            @Suppress("UNCHECKED_CAST")
            return WalkerEtaObject(
                id!!, scheduleId, meet, sitting, startDate, walkTypeId,
                numberOfRecurringWalks, weekDaySet as HashSet<String>
            )
        }

        override fun newArray(size: Int): Array<WalkerEtaObject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalkerEtaObject> = Creator()
    }

}
