/*
 * Pairs a walker id with a list of priced components, serialized by Gson under the annotated keys.
 */
package com.galtara.walker.model.dynamicpricing

import com.google.gson.annotations.SerializedName

data class DynamicPricingRequest(
	@SerializedName("components") val components : List<ComponentsItem?>? = null,
	@SerializedName("walker_id") val walkerId : Int? = null
)
