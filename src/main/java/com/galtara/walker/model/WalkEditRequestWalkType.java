/*
 * Walk type reduced to its length, used for both the original and the new type of an edit request.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

public class WalkEditRequestWalkType {

    @SerializedName("length")
    public int length;
}
