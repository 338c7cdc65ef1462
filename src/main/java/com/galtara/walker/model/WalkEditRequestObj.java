/*
 * Details of a requested walk change. Four changed_* flags say which of walk type, dogs, date and
 * start time differ, and each original/new pair holds the before and after value. The class also
 * carries the walker, owner, dog, distance, new start windows and whether the owner cancels if the
 * walker declines.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class WalkEditRequestObj {

    @SerializedName("changed_walk_type")
    public boolean changedWalkType;

    @SerializedName("changed_dogs")
    public boolean changedDogs;

    @SerializedName("changed_date")
    public boolean changedDate;

    @SerializedName("changed_start_time")
    public boolean changedStartTime;

    @SerializedName("walker")
    public Walker walker;

    @SerializedName("owner")
    public Owner owner;

    @SerializedName("dog")
    public Dog dog;

    @SerializedName("original_walk_type")
    public WalkEditRequestWalkType originalWalkType;

    @SerializedName("new_walk_type")
    public WalkEditRequestWalkType newWalkType;

    @SerializedName("distance")
    public double distance;

    /**
     * Dogs arrive as single strings rather than lists, so any splitting is left to the caller.
     */
    @SerializedName("original_dogs")
    public String originalDogs;

    @SerializedName("new_dogs")
    public String newDogs;

    @SerializedName("original_date")
    public Date originalDate;

    @SerializedName("new_date")
    public Date newDate;

    @SerializedName("original_start_time")
    public Date originalStartTime;

    @SerializedName("new_start_time")
    public Date newStartTime;

    @SerializedName("new_start_windows")
    public List<Integer> newStartWindows;

    @SerializedName("owner_will_cancel_if_declined")
    public boolean ownerWillCancelIfDeclined;
}
