/*
 * Reply that lists a walker's static locations: a success flag, and data wrapping the list under
 * walker_static_locations. Either level may be null.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings.locations

import com.google.gson.annotations.SerializedName

data class StaticLocationsResponse (
	@SerializedName("data") val data : StaticLocationsData? = null,
	@SerializedName("success") val success : Boolean? = null
)

data class StaticLocationsData (
	@SerializedName("walker_static_locations") val walkerStaticLocations : List<WalkerStaticLocationsItem>? = null
)
