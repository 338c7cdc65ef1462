/*
 * One static location as the server returns it, used by the list, post and put replies. The
 * coordinates and default flag are var, so they can be changed in place, and every field may be
 * null.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings.locations

import com.google.gson.annotations.SerializedName

data class WalkerStaticLocationsItem(
	@SerializedName("display_type") val displayType : Int? = null,
	@SerializedName("address") val address : String? = null,
	@SerializedName("latitude") var latitude : Double? = null,
	@SerializedName("longitude") var longitude : Double? = null,
	@SerializedName("is_default_location") var isDefaultLocation : Boolean? = null,
	@SerializedName("name") val name : String? = null,
	@SerializedName("id") val id : Int? = null,
	@SerializedName("walker_id") val walkerId : Int? = null
)
