/*
 * Holds one offered custom service as parsed from JSON, with Gson binding each property to the key
 * named in its annotation; these entries arrive in the items list of OfferedCustomServiceResponse.
 */
package com.galtara.walker.model.specialty.services

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null and callers must
 * check before use.
 */
data class OfferedCustomServiceItem(

    @field:SerializedName("additionalDogPayout")
    val additionalDogPayout: Int? = null,

    @field:SerializedName("allowedCustomService")
    val allowedCustomService: String? = null,

    @field:SerializedName("price")
    val price: Int? = null,

    @field:SerializedName("payout")
    val payout: Int? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("walker")
    val walker: String? = null,

    @field:SerializedName("uuid")
    val uuid: String? = null
)
