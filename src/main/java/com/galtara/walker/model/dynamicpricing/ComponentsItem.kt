/*
 * Describes one priced component, including its amount in cents, with JSON keys set by the
 * SerializedName annotations.
 */
package com.galtara.walker.model.dynamicpricing

import com.google.gson.annotations.SerializedName

data class ComponentsItem(
    @SerializedName("amount_in_cents") val amountInCents: Int? = null,
    @SerializedName("field") val field: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("type") val type: String? = null
)
