/*
 * Map pin with a type label; missing coordinates deserialize as 0.0.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

public class PinDrop {

    public double latitude;

    public double longitude;

    @SerializedName("pin_type")
    public String pinType;
}
