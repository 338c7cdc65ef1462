/*
 * Builds the body for adding a custom service, with the same payout and description keys as
 * OfferedCustomServiceItem but without price, walker or uuid; the properties are mutable.
 */
package com.galtara.walker.model.specialty.services.request

import com.google.gson.annotations.SerializedName

data class AddCustomServiceRequest(

    @field:SerializedName("additionalDogPayout")
    var additionalDogPayout: Int? = null,

    @field:SerializedName("allowedCustomService")
    var allowedCustomService: String? = null,

    @field:SerializedName("payout")
    var payout: Int? = null,

    @field:SerializedName("description")
    var description: String? = null
)
