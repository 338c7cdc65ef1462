/*
 * Holds one allowed custom service. offeredCustomServiceUuid and allowedCustomServiceId have no
 * SerializedName, so Gson matches them by their field names. These two, along with description and
 * the two payouts, are var, so they can change after parsing.
 */
package com.galtara.walker.model.specialty.services

import com.google.gson.annotations.SerializedName

data class AllowedCustomServiceItem(

    @field:SerializedName("uuid")
    val uuid: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("category")
    val category: String? = null,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("payout")
    var payout: Int? = null,

    @field:SerializedName("additionalDogPayout")
    var additionalDogPayout: Int? = null,

    @field:SerializedName("requiresPet")
    val requiresPet: Boolean? = null,

    var offeredCustomServiceUuid: String? = null,

    var allowedCustomServiceId: String? = null
)
