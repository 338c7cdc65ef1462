/*
 * Carries the body for adding a custom add-on; the properties are vars, so callers can set them
 * one at a time before Gson writes them.
 */
package com.galtara.walker.model.specialty.services.request

import com.google.gson.annotations.SerializedName

data class AddCustomServiceAddonsRequest(

    @field:SerializedName("allowedCustomAddon")
    var allowedCustomAddon: String? = null,

    @field:SerializedName("payout")
    var payout: Int? = null,

    @field:SerializedName("description")
    var description: String? = null
)
