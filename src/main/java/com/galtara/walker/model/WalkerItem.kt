/*
 * Holds one walker's profile as read by Gson: names, images, rating, review and service counts,
 * preference and chat flags, ids and status, each mapped from the JSON key in its annotation.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers must handle absent keys.
 */
data class WalkerItem (

	@SerializedName("serviceCountForOwner") val serviceCountForOwner : Int? = null,
	@SerializedName("firstName") val firstName : String? = null,
	@SerializedName("lastName") val lastName : String? = null,
	@SerializedName("reviewCount") val reviewCount : Int? = null,
	@SerializedName("imageUrl") val imageUrl: String? = null,
	@SerializedName("rating") val rating : Int? = null,
	@SerializedName("isPreferred") val isPreferred : Boolean? = null,
	@SerializedName("isChatCapable") val isChatCapable : Boolean? = null,
	@SerializedName("id") val id : Int? = null,
	@SerializedName("thumbUrl") val thumbUrl: String? = null,
	@SerializedName("uuid") val uuid : String? = null,
	@SerializedName("status") val status: String? = null

)
