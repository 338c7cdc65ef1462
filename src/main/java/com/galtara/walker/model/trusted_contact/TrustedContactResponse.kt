/*
 * Reads a "contacts" list, whose entries may each be null, and a "link" string from JSON.
 */
package com.galtara.walker.model.trusted_contact

import com.google.gson.annotations.SerializedName

data class TrustedContactResponse(

	@SerializedName("contacts")
	val contacts : List<ContactsItem?>? = null,

	@SerializedName("link")
	val link: String? = null
)
