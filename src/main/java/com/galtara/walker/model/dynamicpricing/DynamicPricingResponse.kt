/*
 * Wraps a pricing reply as a status code, a success flag and a Data payload, each of which may be
 * null.
 */
package com.galtara.walker.model.dynamicpricing

import com.google.gson.annotations.SerializedName

data class DynamicPricingResponse(
	@SerializedName("status_code") val statusCode : Int? = null,
	@SerializedName("data") val data : Data? = null,
	@SerializedName("success") val success : Boolean?= null
)
