/*
 * Reply grouping time windows by day, each day with a number, a label and start/end strings.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WalkerAvailabilityResponse {
    /**
     * WindowByDay and HourWindow are inner rather than static classes, so each instance belongs to
     * an enclosing instance.
     */
    public class WindowByDay {
        public int day;
        @SerializedName("day_string")
        public String dayString;
        public ArrayList<HourWindow> windows;
        public class HourWindow {
            @SerializedName("start_time")
            public String startTime;
            @SerializedName("end_time")
            public String endTime;
        }
    }

    public boolean success;
    @SerializedName("windows_by_day")
    public ArrayList<WindowByDay> windowsByDay;
}
