/*
 * Gson fills the instances property from the JSON field named "instances".
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class ServersDeployResponse(

	@field:SerializedName("instances")
	val instances: Instances
)
