/*
 * Holds three distance values that Gson reads from the JSON keys square, street and aerial, each
 * as a nullable string.
 */
package com.galtara.walker.model.viewmodel.feedModel.travelDistance

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for square, street and arial travelled distance
 */
class TravelDistance {

    @SerializedName("square")
    val square: String? = null

    @SerializedName("street")
    val street: String? = null

    @SerializedName("aerial")
    val aerial: String? = null

    /**
     * A field missing from the JSON stays null and prints as the text null.
     */
    override fun toString(): String {
        return "TravelDistance{" +
                "square = '" + square + '\''.toString() +
                ",street = '" + street + '\''.toString() +
                ",aerial = '" + aerial + '\''.toString() +
                "}"
    }
}
