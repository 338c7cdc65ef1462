/*
 * Gson model of daycare settings: a pickup-and-dropoff flag and the start and end hours of a start
 * window and an end window; missing JSON keys leave false or 0.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import com.google.gson.annotations.SerializedName;

public class Daycare {
    @SerializedName("has_pickup_and_dropoff")
    public boolean hasPickupAndDropoff;
    @SerializedName("start_window_start_hour")
    public int startWindowStartHour;
    @SerializedName("start_window_end_hour")
    public int startWindowEndHour;
    @SerializedName("end_window_start_hour")
    public int endWindowStartHour;
    @SerializedName("end_window_end_hour")
    public int endWindowEndHour;
}
