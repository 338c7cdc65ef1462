/*
 * Maps a JSON reply for one offered custom add-on into nullable fields, with Gson matching each
 * field by its @SerializedName key.
 */
package com.galtara.walker.model.specialty.services

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key absent from the JSON simply leaves that field null.
 */
data class AddOfferedCustomServiceAddonsResponse(
    @SerializedName("allowedCustomAddon")
    val allowedCustomAddon: String? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("walkAddOnMultiplierType")
    val walkAddOnMultiplierType: String? = null,
    @SerializedName("payout")
    val payout: Int? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("walker")
    val walker: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null
)
