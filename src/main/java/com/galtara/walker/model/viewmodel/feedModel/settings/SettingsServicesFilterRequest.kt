/*
 * Carries a filter for one walker: a time window, location, radius, chosen services and
 * notification items, each mapped to a JSON key.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings

import com.google.gson.annotations.SerializedName

/**
 * staticLocationId and radius are Int here, whereas SettingsRequest uses BigInteger and Float.
 */
data class SettingsServicesFilterRequest (

	@SerializedName("available_end_time") var availableEndTime: String? = null,
	@SerializedName("available_start_time") var availableStartTime: String? = null,
	@SerializedName("static_location_id") var staticLocationId: Int? = null,
	@SerializedName("walker_id") var walkerId: Int? = null,
	@SerializedName("messages_enabled") var messagesEnabled: Boolean? = null,
	@SerializedName("services") var services: List<String>? = null,
	@SerializedName("radius") var radius: Int? = null,
	@SerializedName("notifications") var notifications: List<NotificationsSelectedItem>? = null,
	@SerializedName("location_type") var locationType: Int? = null
)
