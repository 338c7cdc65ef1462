/*
 * Gson-mapped, Serializable record of an edit to a service, with owner and walker status strings,
 * an id and an expiry time kept as text.
 */
package com.galtara.walker.model.serviceextension

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All four fields are nullable with null defaults, so a key missing from the JSON stays null.
 */
@Keep
data class ServiceEdit (
    @SerializedName("ownerStatus")
    val ownerStatus:String? = null,
    @SerializedName("walkerStatus")
    val walkerStatus:String? = null,
    @SerializedName("uuid")
    val uuid:String? = null,
    @SerializedName("expiresAt")
    val expiresAt:String? = null
    ):Serializable
