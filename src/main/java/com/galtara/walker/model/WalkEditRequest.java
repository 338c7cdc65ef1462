/*
 * Reply carrying an owner's walk edit request and available_hours as integers, on top of fields
 * inherited from Success.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalkEditRequest extends Success{

    @SerializedName("edit_walk_request")
    public WalkEditRequestObj editRequestObj;

    @SerializedName("available_hours")
    public List<Integer> availableHours;
}
