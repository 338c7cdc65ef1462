/*
 * Gson model of notes attached to a sitting: favorite, health, sleep and walk-time text, plus its
 * own int id and a sittingId.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class SittingNotes {
    @SerializedName("id")
    public int id;
    @SerializedName("favorite_notes")
    public String favoriteNotes;
    @SerializedName("health_notes")
    public String healthNotes;
    /**
     * A Sitting reaches these notes through its sittingNotes field; nothing here checks this id
     * against that Sitting's id.
     */
    @SerializedName("sitting_id")
    public int sittingId;
    @SerializedName("sleep_notes")
    public String sleepNotes;
    @SerializedName("walk_times_notes")
    public String walkTimesNotes;

    @NonNull
    @Override
    public String toString() {
        return "SittingNotes {" +
                "\n\tid='" + id + '\'' +
                "\n\tfavoriteNotes='" + favoriteNotes + '\'' +
                "\n\thealthNotes='" + healthNotes + '\'' +
                "\n\tsittingId='" + sittingId + '\'' +
                "\n\tsleepNotes='" + sleepNotes + '\'' +
                "\n\twalkTimesNotes='" + walkTimesNotes + '\'' +
                "\n}";
    }
}
