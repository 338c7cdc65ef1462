/*
 * Minimal walk reference holding its numeric id and its meet-and-greet flag as an int.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

public class WalkEditRequestWalk {

    @SerializedName("is_meet_and_greet")
    public int isMeetAndGreet;

    @SerializedName("id")
    public long id;
}
