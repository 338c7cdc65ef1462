/*
 * Sends only payout and description when editing an add-on, without the allowedCustomAddon key
 * that the add request has.
 */
package com.galtara.walker.model.specialty.services.request

import com.google.gson.annotations.SerializedName

data class EditCustomServiceAddonsRequest(
    @field:SerializedName("payout")
    var payout: Int? = null,

    @field:SerializedName("description")
    var description: String? = null
)
