/*
 * Holds the Gson-parsed reply for one offered custom service, shaped like the add-on reply but
 * with additionalDogPayout instead of walkAddOnMultiplierType.
 */
package com.galtara.walker.model.specialty.services

import com.google.gson.annotations.SerializedName

/**
 * Amounts arrive as nullable Int, so callers must handle null before doing arithmetic.
 */
data class AddOfferedCustomServiceResponse(
    @SerializedName("additionalDogPayout")
    val additionalDogPayout: Int? = null,
    @SerializedName("allowedCustomService")
    val allowedCustomService: String? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("payout")
    val payout: Int? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("walker")
    val walker: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null
)
