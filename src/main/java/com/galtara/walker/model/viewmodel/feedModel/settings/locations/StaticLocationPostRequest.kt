/*
 * Body for posting a walker's static location. It carries name, address, coordinates, display type
 * and whether the location becomes the default. Each field is optional and sent under a snake_case
 * key.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings.locations

import com.google.gson.annotations.SerializedName

data class StaticLocationPostRequest(
	@SerializedName("name") var name : String? = null,
	@SerializedName("address") var address : String? = null,
	@SerializedName("latitude") var latitude : Double? = null,
	@SerializedName("longitude") var longitude : Double? = null,
	@SerializedName("display_type") var displayType : Int? = null,
	@SerializedName("set_default_location") var setDefaultLocation : Boolean? = null
)
