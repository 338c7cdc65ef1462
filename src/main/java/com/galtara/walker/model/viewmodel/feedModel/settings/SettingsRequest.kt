/*
 * Holds availability, messaging, location and service toggles as a Gson-mapped object, with each
 * field's JSON key given in snake_case by its SerializedName.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * Every field is nullable and defaults to null, so a caller can set only some, and Gson leaves
 * null fields out by default. messagesDisabledUntil is typed Any, so its JSON form follows
 * whatever value is stored there.
 */
data class SettingsRequest (
	@SerializedName("drop_ins_enabled") var dropInsEnabled: Boolean? = null,
	@SerializedName("available_end_time") var availableEndTime: String? = null,
	@SerializedName("messages_disabled_until") var messagesDisabledUntil: Any? = null,
	@SerializedName("sittings_enabled") var sittingsEnabled: Boolean? = null,
	@SerializedName("static_location_id") var staticLocationId: BigInteger? = null,
	@SerializedName("available_start_time") var availableStartTime: String? = null,
	@SerializedName("messages_enabled") var messagesEnabled: Boolean? = null,
	@SerializedName("trainings_enabled") var trainingsEnabled: Boolean? = null,
	@SerializedName("radius") var radius: Float? = null,
	@SerializedName("location_type") var locationType: Int? = null,
	@SerializedName("walks_enabled") var walksEnabled: Boolean? = null,
	@SerializedName("boardings_enabled") var boardingsEnabled: Boolean? = null
)
