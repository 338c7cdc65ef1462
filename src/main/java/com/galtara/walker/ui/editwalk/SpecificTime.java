/*
 * Parcelable pair of an integer time value and its display string, so lists of time choices can
 * travel through Bundles. writeToParcel and the Parcel constructor must keep the same field order:
 * int first, then string.
 */
package com.galtara.walker.ui.editwalk;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecificTime implements Parcelable {
    public int timeIntValue;
    public String timeDisplayValue;

    public SpecificTime(int timeInt, String timeDisplay) {
        this.timeIntValue = timeInt;
        this.timeDisplayValue = timeDisplay;
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them.
     */
    protected SpecificTime(Parcel in) {
        timeIntValue = in.readInt();
        timeDisplayValue = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timeIntValue);
        dest.writeString(timeDisplayValue);
    }

    /**
     * Lets Parcel recreate single instances and arrays when a list of SpecificTime is unparcelled.
     */
    public static final Creator<SpecificTime> CREATOR = new Creator<SpecificTime>() {
        @Override
        public SpecificTime createFromParcel(Parcel in) {
            return new SpecificTime(in);
        }

        @Override
        public SpecificTime[] newArray(int size) {
            return new SpecificTime[size];
        }
    };
}
