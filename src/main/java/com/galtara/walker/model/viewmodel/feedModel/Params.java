/*
 * Gson model of the parameters inside a RequestSchedule: a walker id and a schedule id, both kept
 * as strings.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Params {
    @SerializedName("walker_id")
    public String walkerId;
    @SerializedName("schedule_id")
    public String scheduleId;

    @NonNull
    @Override
    public String toString() {
        return "Params {" +
                "\n\twalkerId='" + walkerId + '\'' +
                "\n\tscheduleId='" + scheduleId + '\'' +
                "\n}";
    }
}
