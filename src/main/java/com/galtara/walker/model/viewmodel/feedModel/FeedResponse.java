/*
 * Gson model of a feed reply with a success flag, a list of Schedule objects and a list of
 * BookingRequest objects.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedResponse {

    @SerializedName("success")
    public boolean success;
    @SerializedName("schedules")
    public List<Schedule> schedules;
    @SerializedName("booking_requests")
    public List<BookingRequest> bookingRequests;

    @NonNull
    @Override
    public String toString() {
        // Prints only the list sizes, never their contents, and writes Null for a missing list,
        // e.g. success='true', schedules='3', booking_requests='Null'.
        return "FeedResponse {" +
                "\n\tsuccess='" + success + '\'' +
                "\n\tschedules='" + (schedules != null ? schedules.size() : "Null") + '\'' +
                "\n\tbooking_requests='" + (bookingRequests != null ? bookingRequests.size() : "Null") + '\'' +
                "\n}";
    }
}
