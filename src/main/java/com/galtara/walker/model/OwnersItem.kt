/*
 * Every property defaults to null, which gives the no-argument constructor that
 * OwnersItem$$Parcelable.read calls before setting fields by name. Gson maps the dogs and
 * reporting_id keys.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class OwnersItem(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("latitude") val latitude: Double? = null,
        @SerializedName("longitude") val longitude: Double? = null,
        @SerializedName("dogs") val dogList: List<Dog>? = null,
        @SerializedName("reporting_id") val reportingId: String? = null
        )
