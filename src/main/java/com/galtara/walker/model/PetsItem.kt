/*
 * Immutable data class in which every field is a nullable String defaulting to null, so JSON keys
 * missing from the input are left as null. Values such as birthday, createdTime and sterile are
 * kept as raw strings and are not parsed here.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class PetsItem(

	@field:SerializedName("birthday")
	val birthday: String? = null,

	@field:SerializedName("notes")
	val notes: String? = null,

	@field:SerializedName("gender")
	val gender: String? = null,

	@field:SerializedName("size")
	val size: String? = null,

	@field:SerializedName("imageUrl")
	val imageUrl: String? = null,

	@field:SerializedName("sterile")
	val sterile: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("createdTime")
	val createdTime: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("uuid")
	val uuid: String? = null,

	@field:SerializedName("breed")
	val breed: String? = null
)
