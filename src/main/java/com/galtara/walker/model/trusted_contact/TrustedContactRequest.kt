/*
 * Wraps a list of ContactsItem objects under the JSON key "contacts", with the list null by
 * default.
 */
package com.galtara.walker.model.trusted_contact

import com.google.gson.annotations.SerializedName

data class TrustedContactRequest (

	@SerializedName("contacts")
	var contacts : List<ContactsItem>? = null

)
