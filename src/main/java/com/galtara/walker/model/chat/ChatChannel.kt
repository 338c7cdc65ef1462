/*
 * Holds one chat channel as parsed from JSON with Gson. It carries the walk's date, type and
 * status, the owner, the dogs and the channel's own state. The @field:SerializedName annotations
 * map each snake_case key onto its backing field.
 */
package com.galtara.walker.model.chat

import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, so Kotlin generates a no-argument constructor that Gson can
 * call, and any key missing from the JSON stays null. Entries inside dogs are also nullable, so
 * callers must check each item before using it.
 */
data class ChatChannel(

	@field:SerializedName("walk_start_date")
	val walkStartDate: String? = null,

	@field:SerializedName("walk_type_id")
	val walkTypeId: Int? = null,

	@field:SerializedName("owner_name")
	val ownerName: String? = null,

	@field:SerializedName("walk_type_description")
	val walkTypeDescription: String? = null,

	@field:SerializedName("walk_status")
	val walkStatus: String? = null,

	@field:SerializedName("walk_status_code")
	val walkStatusCode: Int? = null,

	@field:SerializedName("owner_id")
	val ownerId: String? = null,

	@field:SerializedName("dogs")
	val dogs: List<DogsItem?>? = null,

	@field:SerializedName("last_message_sent")
	val lastMessageSent: String? = null,

	@field:SerializedName("channel_id")
	val channelId: String? = null,

	@field:SerializedName("walk_id")
	val walkId: String? = null,

	@field:SerializedName("active_chat")
	val activeChat: Boolean? = null,

	@field:SerializedName("reporting_id")
	val reportingId: String? = null
)
