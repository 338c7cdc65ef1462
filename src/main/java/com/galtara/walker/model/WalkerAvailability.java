/*
 * Notification availability per weekday. For each day there is a list of strings plus a separate
 * boolean saying whether that day is enabled. The lists and flags are independent fields, so a day
 * can carry entries while disabled. Lists stay null when their key is absent, and flags default to
 * false.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalkerAvailability {

    @SerializedName("notify_monday")
    public List<String> notifyMonday;

    @SerializedName("notify_tuesday")
    public List<String> notifyTuesday;

    @SerializedName("notify_wednesday")
    public List<String> notifyWednesday;

    @SerializedName("notify_thursday")
    public List<String> notifyThursday;

    @SerializedName("notify_friday")
    public List<String> notifyFriday;

    @SerializedName("notify_saturday")
    public List<String> notifySaturday;

    @SerializedName("notify_sunday")
    public List<String> notifySunday;

    @SerializedName("notify_monday_enabled")
    public boolean notifyMondayEnabled;

    @SerializedName("notify_tuesday_enabled")
    public boolean notifyTuesdayEnabled;

    @SerializedName("notify_wednesday_enabled")
    public boolean notifyWednesdayEnabled;

    @SerializedName("notify_thursday_enabled")
    public boolean notifyThursdayEnabled;

    @SerializedName("notify_friday_enabled")
    public boolean notifyFridayEnabled;

    @SerializedName("notify_saturday_enabled")
    public boolean notifySaturdayEnabled;

    @SerializedName("notify_sunday_enabled")
    public boolean notifySundayEnabled;
}
