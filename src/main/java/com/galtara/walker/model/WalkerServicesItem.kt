/*
 * Describes one service record as Gson reads it from JSON, with camelCase keys, unlike the
 * snake_case keys of the payout list. It holds scalar fields, string lists, and nested pets,
 * walker, pricing and cancel-fee objects.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also emits a no-argument constructor, and any key
 * absent from the JSON leaves its property null, so callers must null-check each one. The times,
 * such as createdTime, startedTime and endedTime, are kept as raw strings rather than Date values.
 * Records are identified both by Int ids (id, scheduleId) and by String ids (uuid, scheduleUuid).
 */
data class WalkerServicesItem(

	@field:SerializedName("pets")
	val pets: List<PetsItem>? = null,

	@field:SerializedName("ownerUuid")
	val ownerUuid: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("uuid")
	val uuid: String? = null,

	@field:SerializedName("distanceWalked")
	val distanceWalked: Float? = null,

	@field:SerializedName("addOnTags")
	val addOnTags: List<String>? = null,

	@field:SerializedName("fillStrategy")
	val fillStrategy: String? = null,

	@field:SerializedName("allowedCustomService")
	val allowedCustomService: String? = null,

	@field:SerializedName("endedTime")
	val endedTime: String? = null,

	@field:SerializedName("trainingGoals")
	val trainingGoals: String? = null,

	@field:SerializedName("createdTime")
	val createdTime: String? = null,

	@field:SerializedName("startTime")
	val startTime: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("state")
	val state: String? = null,

	@field:SerializedName("scheduleId")
	val scheduleId: Int? = null,

	@field:SerializedName("startedTime")
	val startedTime: String? = null,

	@field:SerializedName("cancelFeeDetails")
	val cancelFeeDetails: CancelFeeDetails? = null,

	@field:SerializedName("extensionDuration")
	val extensionDuration: Int? = null,

	@field:SerializedName("isRecurring")
	val isRecurring: Boolean? = null,

	@field:SerializedName("walker")
	val walker: WalkerItem? = null,

	@field:SerializedName("scheduleUuid")
	val scheduleUuid: String? = null,

	@field:SerializedName("serviceType")
	val serviceType: String? = null,

	@field:SerializedName("days")
	val days: List<String>? = null,

	@field:SerializedName("sittingNotes")
	val sittingNotes: String? = null,

	@field:SerializedName("endTime")
	val endTime: String? = null,

	@field:SerializedName("pricingDetails")
	val pricingDetails: PricingDetails? = null
)
