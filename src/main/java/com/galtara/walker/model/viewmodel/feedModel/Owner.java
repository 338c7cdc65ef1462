/*
 * Gson model of an owner: a string id, preferred walkers held as one string, a completed walk
 * count and coordinates.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Owner {
    @SerializedName("id")
    public String id;
    @SerializedName("preferred_walkers")
    public String preferredWalkers;
    @SerializedName("walk_completed_count")
    public int walkCompletedCount;
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @NonNull
    @Override
    public String toString() {
        // The output leaves out walkCompletedCount and puts both coordinates on one line, e.g.
        // latitude='40.7' longitude='-74.0'.
        return "Owner {" +
                "\n\tid='" + id + '\'' +
                "\n\tlatitude='" + latitude + "' longitude='" + longitude + '\'' +
                "\n\tpreferredWalkers='" + preferredWalkers + '\'' +
                "\n}";
    }
}
