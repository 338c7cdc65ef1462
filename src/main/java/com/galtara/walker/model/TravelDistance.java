/*
 * Gson model of a travel estimate: a distance in miles, plus seconds and time as whole numbers.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TravelDistance {

    @SerializedName("miles")
    public double miles;

    @SerializedName("seconds")
    public long seconds;

    @SerializedName("time")
    public long time;

}
