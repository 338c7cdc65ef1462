/*
 * Reply to a static-location post: the saved location under data, plus a success flag.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings.locations

import com.google.gson.annotations.SerializedName

data class StaticLocationPostResponse (
	@SerializedName("data") val data : WalkerStaticLocationsItem? = null,
	@SerializedName("success") val success : Boolean? = null
)
