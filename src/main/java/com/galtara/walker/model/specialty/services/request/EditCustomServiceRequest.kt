/*
 * Edit body for a custom service: it carries additionalDogPayout, payout and description, but not
 * the allowedCustomService key that AddCustomServiceRequest has.
 */
package com.galtara.walker.model.specialty.services.request

import com.google.gson.annotations.SerializedName

data class EditCustomServiceRequest(

    @field:SerializedName("additionalDogPayout")
    var additionalDogPayout: Int? = null,

    @field:SerializedName("payout")
    var payout: Int? = null,

    @field:SerializedName("description")
    var description: String? = null
)
