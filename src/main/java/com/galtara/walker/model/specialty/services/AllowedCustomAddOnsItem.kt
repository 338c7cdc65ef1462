/*
 * Describes one allowed custom add-on parsed by Gson, with lists of service types and allowed
 * custom services; payout and description are var so code can change them after parsing.
 */
package com.galtara.walker.model.specialty.services

import com.google.gson.annotations.SerializedName

data class AllowedCustomAddOnsItem(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("walkAddOnMultiplierType")
    val walkAddOnMultiplierType: String? = null,
    @SerializedName("payout")
    var payout: Int? = null,
    @SerializedName("description")
    var description: String?= null,
    @SerializedName("serviceTypes")
    val serviceTypes: List<String>? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("allowedCustomServices")
    val allowedCustomServices: List<String>? = null,
    @SerializedName("category")
    val category: String? = null,

    var offeredCustomServiceUuid: String? = null,

    var allowedCustomServiceId: String? = null

)
