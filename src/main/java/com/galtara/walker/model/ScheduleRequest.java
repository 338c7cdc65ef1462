/*
 * Gson model of the reply to a schedule request, which exposes its success flag through the
 * Succeeds interface. The request details sit two levels down in data.request, and data stays null
 * when the reply has no data key. Every class here implements Serializable, because Java
 * serialization of a ScheduleRequest needs each object it reaches, Data and Request included, to
 * be serializable too.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.ability.Succeeds;

import java.io.Serializable;
import java.util.Date;

public class ScheduleRequest implements Succeeds, Serializable{
    public boolean success;

    @SerializedName("error_code")
    public int errorCode;
    public String detail;
    public String type;
    public String error;
    public int status;
    public Data data;

    @Override
    public boolean isSuccess() {
        return success;
    }

    public static class Data implements Serializable {
        public Request request;

        public static class Request implements Serializable {
            @SerializedName("is_autoapproved")
            public boolean isAutoApproved;
            @SerializedName("schedule_id")
            public String scheduleId;
            /**
             * Named status but filled from the status_string key, so it holds a string rather than
             * a numeric code.
             */
            @SerializedName("status_string")
            public String status;
            public String eta;
            @SerializedName("eta_made_at_timestamp")
            public String etaTimestamp;
            @SerializedName("rejected_flagged")
            public boolean rejectedFlagged;
            @SerializedName("rejected_cover_abuse")
            public boolean rejectedCoverAbuse;
            @SerializedName("rejected_time_remaining")
            public String rejectedTimeRemaining;
            @SerializedName("dispatcher_comments")
            public String dispatcherComments;
            @SerializedName("walker_id")
            public String walkerId;
            public Date time;
            @SerializedName("unflag_price")
            public int unflaggedPrice;
        }
    }
}
