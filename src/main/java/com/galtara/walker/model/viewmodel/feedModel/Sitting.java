/*
 * Gson model of one sitting, mixing flags, free-text notes, integer hours, dates and nested
 * objects. Gson fills it by reflection through the SerializedName keys, so renaming a Java field
 * is harmless but changing a key stops that value from being read. Keys absent from the JSON leave
 * booleans false, ints 0 and references null. The four Date fields are parsed with the date format
 * of whichever Gson instance reads the feed, so that instance's settings decide which strings are
 * accepted.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Sitting {

    /**
     * id, ownerId and scheduleId are ints here, whereas Owner and Params hold their ids as
     * strings.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("apt")
    public String apt;
    @SerializedName("apt_info")
    public String aptInfo;
    @SerializedName("boarding_with_other_dogs")
    public boolean boardingWithOtherDogs;
    @SerializedName("dog_notes")
    public String dogNotes;
    /**
     * Dates and times for each end are separate Date values, read independently and not combined
     * here.
     */
    @SerializedName("end_date")
    public Date endDate;
    @SerializedName("end_time")
    public Date endTime;
    /**
     * Hour windows are plain ints with no range check; a missing key gives 0.
     */
    @SerializedName("end_window_end_hour")
    public int endWindowEndHour;
    @SerializedName("end_window_start_hour")
    public int endWindowStartHour;
    @SerializedName("friendly_with_other_dogs")
    public boolean friendlyWithOtherDogs;
    @SerializedName("has_pickup_and_dropoff")
    public boolean hasPickupAndDropoff;
    @SerializedName("is_legacy_sitting")
    public boolean isLegacySitting;
    @SerializedName("notes")
    public String notes;
    @SerializedName("owner_id")
    public int ownerId;
    /**
     * Elements are OwnerPreferences, which can be parcelled through OwnerPreferences$$Parcelable;
     * the list itself may be null.
     */
    @SerializedName("owner_preferences")
    public ArrayList<OwnerPreferences> ownerPreferences;
    @SerializedName("pick_best_available_sitters")
    public boolean pickBestAvailableSitters;
    @SerializedName("schedule_id")
    public int scheduleId;
    @SerializedName("shots_up_to_date")
    public boolean shotsUpToDate;
    @SerializedName("sitter_should_stay")
    public boolean sitterShouldStay;
    /**
     * Nested object whose multi-line toString is inlined into this object's output.
     */
    @SerializedName("sitting_notes")
    public SittingNotes sittingNotes;
    @SerializedName("start_date")
    public Date startDate;
    @SerializedName("start_time")
    public Date startTime;
    @SerializedName("start_window_end_hour")
    public int startWindowEndHour;
    @SerializedName("start_window_start_hour")
    public int startWindowStartHour;

    @NonNull
    @Override
    public String toString() {
        // Prints every field but only the count of ownerPreferences, writing 0 for both an empty
        // and a missing list.
        return "Sitting {" +
                "\n\tid='" + id + '\'' +
                "\n\tapt='" + apt + '\'' +
                "\n\taptInfo='" + aptInfo + '\'' +
                "\n\tboardingWithOtherDogs='" + boardingWithOtherDogs + '\'' +
                "\n\tdogNotes='" + dogNotes + '\'' +
                "\n\tendDate='" + endDate + '\'' +
                "\n\tendTime='" + endTime + '\'' +
                "\n\tendWindowEndHour='" + endWindowEndHour + '\'' +
                "\n\tendWindowStartHour='" + endWindowStartHour + '\'' +
                "\n\tfriendlyWithOtherDogs='" + friendlyWithOtherDogs + '\'' +
                "\n\thasPickupAndDropoff='" + hasPickupAndDropoff + '\'' +
                "\n\tisLegacySitting='" + isLegacySitting + '\'' +
                "\n\tnotes='" + notes + '\'' +
                "\n\townerId='" + ownerId + '\'' +
                "\n\townerPreferences='" + (ownerPreferences != null ? ownerPreferences.size() : 0) + '\'' +
                "\n\tpickBestAvailableSitters='" + pickBestAvailableSitters + '\'' +
                "\n\tscheduleId='" + scheduleId + '\'' +
                "\n\tshotsUpToDate='" + shotsUpToDate + '\'' +
                "\n\tsitterShouldStay='" + sitterShouldStay + '\'' +
                "\n\tsittingNotes='" + sittingNotes + '\'' +
                "\n\tstartDate='" + startDate + '\'' +
                "\n\tstartTime='" + startTime + '\'' +
                "\n\tstartWindowEndHour='" + startWindowEndHour + '\'' +
                "\n\tstartWindowStartHour='" + startWindowStartHour + '\'' +
                "\n}";
    }
}
