/*
 * Holds the terms-of-service acceptance flag, time and revision; every field is nullable, so
 * absent JSON keys stay null.
 */
package com.galtara.walker.model.termsofservice

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("accepted")
    val accepted: Boolean? = null,
    @SerializedName("accepted_at")
    val acceptedAt: String? = null,
    @SerializedName("revision")
    val revision: String? = null
)
