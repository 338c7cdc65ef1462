/*
 * Gson parses a three-field JSON object into this class; both amounts are Int, so whole numbers
 * are expected, and a missing key leaves null.
 */
package com.galtara.walker.model.specialty.services

import com.google.gson.annotations.SerializedName

data class EditOfferedCustomServicePatchResponse(

    @field:SerializedName("additionalDogPayout")
    val additionalDogPayout: Int? = null,

    @field:SerializedName("payout")
    val payout: Int? = null,

    @field:SerializedName("description")
    val description: String? = null
)
