/*
 * Holds a feed section header: a calendar date, a time-of-day string, and flags for time-only and
 * ASAP. As a FeedItem it is keyed and ordered by the instant that parseTimeOnDate(time) gives on
 * date. As a Parcelable it can pass between Android components, with CREATOR rebuilding it from
 * the same fields in the same order.
 */
package com.galtara.walker.model

import android.os.Parcel
import android.os.Parcelable

import com.galtara.walker.model.helper.FeedItem

import java.util.Date

import app.util2.parseTimeOnDate

class FeedHeader(
    val date: Date,
    val time: String,
    val isTimeOnly: Boolean,
    val isAsap: Boolean
) :
    FeedItem,
    Parcelable {

    /**
     * Both the id and the timestamp are that instant in epoch milliseconds, so two headers with
     * the same date and time share a uniqueId.
     */
    override val uniqueId: Long get() = date.parseTimeOnDate(time).time
    override val dateTimeInMilliseconds get() = date.parseTimeOnDate(time).time

    override fun toStr(): String {
        return "$this"
    }

    override fun toString() = "FeedHeader:\n" +
            "\t${date.parseTimeOnDate(time)} date=$date\n" +
            "\ttime=$time\n" +
            "\tisTimeOnly=$isTimeOnly\n" +
            "\tisAsap=$isAsap"


    /**
     * The write order must match the read order in CREATOR, and the booleans go out as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeString(time)
        parcel.writeInt(if (isTimeOnly) 1 else 0)
        parcel.writeInt(if (isAsap) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedHeader> {
            override fun createFromParcel(parcel: Parcel) = FeedHeader(
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<FeedHeader?>(size)
        }
    }
}
