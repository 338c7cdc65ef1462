/*
 * Response to resubmitting a report card, carrying a success flag and a summary of the walk read
 * from the walk key.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

public class ReportCardResubmission {

    public boolean success;

    @SerializedName("walk")
    public WalkReportCard walkReportCard;

    /**
     * Static nested class so Gson can build it without an enclosing response. All fields are
     * boxed, so missing keys stay null.
     */
    public static class WalkReportCard {

        @SerializedName("id")
        public Integer id;

        @SerializedName("owner_id")
        public Integer ownerId;

        @SerializedName("walk_type_id")
        public Integer walkTypeId;

        /**
         * Flag-like value kept as an Integer; callers compare the number and must handle null.
         */
        @SerializedName("is_report_card_submitted")
        public Integer isReportCardSubmitted;

        @SerializedName("distance")
        public Double distance;

        @SerializedName("time")
        public Integer time;
    }
}
