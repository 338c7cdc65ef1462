/*
 * Gson maps the JSON fields "branch" and "hostname" onto two non-null strings.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class SlackDeploy(

	@field:SerializedName("branch")
	val branch: String,

	@field:SerializedName("hostname")
	val hostname: String
)
