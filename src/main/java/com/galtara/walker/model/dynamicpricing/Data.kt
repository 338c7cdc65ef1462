/*
 * Carries a pricing response payload: the list of component groups and an exists flag.
 */
package com.galtara.walker.model.dynamicpricing

import com.google.gson.annotations.SerializedName

data class Data(

	@SerializedName("component_groups") val componentGroups : List<ComponentGroupsItem?>? = null,
	@SerializedName("exists") val exists : Boolean? = null
)
