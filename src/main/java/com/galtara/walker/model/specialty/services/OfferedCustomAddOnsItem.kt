/*
 * Gson parses one element of the items array in OfferedCustomAddOnsResponse into this class; its
 * fields and JSON keys match EditCustomServiceAddonsResponse one for one.
 */
package com.galtara.walker.model.specialty.services

import com.google.gson.annotations.SerializedName

/**
 * Because it is a separate data class, it cannot be assigned to that type, and equals compares all
 * seven fields, so two items are equal only when every value matches.
 */
data class OfferedCustomAddOnsItem(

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
