/*
 * Wrapper for a schedule fetch: the data key maps to Details, whose schedule key holds the
 * ScheduleDetails. Callers read details.scheduleDetails after isSuccess returns true, and either
 * level can be null.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.ability.Succeeds;

public class Schedule implements Succeeds {

    public boolean success;

    @SerializedName(value = "data")
    public Details details;

    @Override
    public boolean isSuccess() {
        return success;
    }

    public static class Details {
        @SerializedName(value = "schedule")
        public ScheduleDetails scheduleDetails;
    }
}
