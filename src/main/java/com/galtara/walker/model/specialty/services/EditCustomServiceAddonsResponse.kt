/*
 * Gson parses a seven-field JSON object into this class, and each annotation binds one JSON key to
 * its backing field.
 */
package com.galtara.walker.model.specialty.services

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * use, and any key missing from the JSON leaves its field null.
 */
data class EditCustomServiceAddonsResponse(

    @field:SerializedName("allowedCustomAddon")
    val allowedCustomAddon: String? = null,

    @field:SerializedName("price")
    val price: Int? = null,

    @field:SerializedName("walkAddOnMultiplierType")
    val walkAddOnMultiplierType: String? = null,

    @field:SerializedName("payout")
    val payout: Int? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("walker")
    val walker: String? = null,

    @field:SerializedName("uuid")
    val uuid: String? = null
)
