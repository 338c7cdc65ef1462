/*
 * Weekly walker score data: current and previous-week displayed scores and percentiles, whether a
 * previous week exists and whether to show the score. Every field is boxed, so null marks a
 * missing key.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class WalkerScore {

    @SerializedName("has_prev_week")
    public Boolean hasPrevWeek;

    @SerializedName("score_percentile")
    public Double scorePercentile;

    @SerializedName("prev_week_score_percentile")
    public Double prevWeekScorePercentile;

    @SerializedName("should_show")
    public Boolean shouldShow;

    @SerializedName("prev_week_displayed_score")
    public Double prevWeekScore;

    @SerializedName("displayed_score")
    public Double displayedScore;
}
