/*
 * Holds one pricing sub-component as Gson maps it from JSON keys: an amount in cents, its minimum
 * and maximum bounds and suggested bounds, visibility and configurability flags, and a payout
 * multiplier.
 */
package com.galtara.walker.model.dynamicpricing

import com.google.gson.annotations.SerializedName

data class SubComponentsItem(

	@SerializedName("min_amount_in_cents")
	val minAmountInCents: Int? = null,

	@SerializedName("max_amount_in_cents")
	val maxAmountInCents: Int? = null,

	@SerializedName("min_suggested_amount_in_cents")
	val minSuggestedAmountInCents: Int? = null,

	@SerializedName("is_visible")
	val isVisible: Boolean? = null,

	@SerializedName("amount_in_cents")
	var amountInCents: Int? = null,

	@SerializedName("field")
	val field: String? = null,

	@SerializedName("payout_multiplier")
	val payoutMultiplier: Double? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("is_configurable")
	val isConfigurable: Boolean? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("type")
	val type: String? = null,

	@SerializedName("max_suggested_amount_in_cents")
	val maxSuggestedAmountInCents: Int? = null,

    var hasRangeError: Boolean? = null,

    var rangeErrorPosition: Int? = null

)
