/*
 * Holds a settings record read from JSON by Gson. Each property is bound to a snake_case key
 * through @SerializedName. Every property is nullable and defaults to null, so a key missing from
 * the input leaves its property null.
 */
package com.galtara.walker.model.viewmodel.feedModel.settings

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * The available start and end times stay as raw strings and the static location id is a
 * BigInteger, so no time parsing or range check happens here; callers must handle every null.
 */
data class Settings(


	@SerializedName("available_end_time")
	val availableEndTime: String? = null,

	@SerializedName("sittings_enabled")
	val sittingsEnabled: Boolean? = null,

	@SerializedName("created_at")
	val createdAt: CreatedAt? = null,

	@SerializedName("services")
	val services: List<ServicesItem>? = null,

	@SerializedName("location_type")
	val locationType: Int? = null,

	@SerializedName("walks_enabled")
	val walksEnabled: Boolean? = null,

	@SerializedName("drop_ins_enabled")
	val dropInsEnabled: Boolean? = null,

	@SerializedName("updated_at")
	val updatedAt: UpdatedAt? = null,

	@SerializedName("walker_id")
	val walkerId: Int? = null,

	@SerializedName("static_location_id")
	val staticLocationId: BigInteger? = null,

	@SerializedName("available_start_time")
	val availableStartTime: String? = null,

	@SerializedName("messages_enabled")
	val messagesEnabled: Boolean? = null,

	@SerializedName("trainings_enabled")
	val trainingsEnabled: Boolean? = null,

	@SerializedName("radius")
	val radius: Float? = null,

	@SerializedName("boardings_enabled")
	val boardingsEnabled: Boolean? = null,

	@SerializedName("action_title")
	val actionTitle: String? = null,

		@SerializedName("title")
	val title: String? = null,

		@SerializedName("value")
	val value: String? = null,

		@SerializedName("selected")
	val selected: Boolean? = null
)
