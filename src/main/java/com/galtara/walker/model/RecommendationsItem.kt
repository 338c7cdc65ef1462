/*
 * One recommendation's name, comment and timestamp, the timestamp kept as a string; all nullable.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class RecommendationsItem(

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("timestamp")
	val timestamp: String? = null,

	@SerializedName("comment")
	val comment: String? = null
)
