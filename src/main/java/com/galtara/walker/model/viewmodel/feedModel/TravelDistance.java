/*
 * Gson model of a travel distance as a float miles value and an int seconds value, printed on one
 * line.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class TravelDistance {

    @SerializedName("miles")
    public float miles;
    @SerializedName("seconds")
    public int seconds;

    @NonNull
    @Override
    public String toString() {
        return "TravelDistance { miles='" + miles + '\'' + ", seconds='" + seconds + '\'' + '}';
    }
}
