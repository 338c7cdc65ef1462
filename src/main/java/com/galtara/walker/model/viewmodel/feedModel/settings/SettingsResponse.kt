/*
 * Maps a JSON settings reply onto Kotlin with Gson.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings

import com.google.gson.annotations.SerializedName

/**
 * Each field stays null when its key is absent.
 */
data class SettingsResponse (

	@SerializedName("status_code") val statusCode : Int? = null,
	@SerializedName("data") val data : Data? = null,
	@SerializedName("success") val success : Boolean? = null
)
