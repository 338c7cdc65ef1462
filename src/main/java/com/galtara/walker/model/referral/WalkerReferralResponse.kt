/*
 * Gson-mapped referral details, with every field nullable and defaulting to null, so missing JSON
 * keys stay null.
 */
package com.galtara.walker.model.referral

import com.google.gson.annotations.SerializedName

data class WalkerReferralResponse(
    @SerializedName(value = "referringPayout")
    val referringPayout: Int? = null,
    @SerializedName(value = "requiredServiceCount")
    val requiredServiceCount: Int? = null,
    @SerializedName(value = "link")
    val link: String? = null,
    @SerializedName(value = "referredPayout")
    val referredPayout: Int? = null
)
