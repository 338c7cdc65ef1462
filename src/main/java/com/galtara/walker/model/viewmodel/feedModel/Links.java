/*
 * Gson model wrapping the request_schedule entry; toString embeds the nested RequestSchedule's
 * multi-line text, or null when the key is absent.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Links {
    @SerializedName("request_schedule")
    public RequestSchedule requestSchedule;



    @NonNull
    @Override
    public String toString() {
        return "Links {" +
                "\n\trequestSchedule='" + requestSchedule + '\'' +
                "\n}";
    }
}
