/*
 * Holds a walk id, a coordinate pair and an optional pin type, and makes them Parcelable by hand.
 * writeToParcel and CREATOR.createFromParcel must handle the four fields in the same order, or
 * every later value is read from the wrong position.
 */
package com.galtara.walker.model

import android.os.Parcel
import android.os.Parcelable

data class LiveWalkPeePooObject(
        var walk_id: String,
        var latitude: Double,
        var longitude: Double,
        var pin_type: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(walk_id)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(pin_type)
    }

    companion object CREATOR : Parcelable.Creator<LiveWalkPeePooObject> {
        override fun createFromParcel(parcel: Parcel): LiveWalkPeePooObject {
            // The !! throws if the string read in walk_id's position is null; pin_type is read
            // without it because it is nullable.
            return LiveWalkPeePooObject(parcel.readString()!!, parcel.readDouble(), parcel.readDouble(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LiveWalkPeePooObject?> {
            return arrayOfNulls(size)
        }
    }

}
