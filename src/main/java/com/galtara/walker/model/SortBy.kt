/*
 * Mutable column and dir strings, both nullable and defaulting to null when omitted.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class SortBy(
	@SerializedName("column")
	var column: String? = null,
	@SerializedName("dir")
	var dir: String? = null
)
