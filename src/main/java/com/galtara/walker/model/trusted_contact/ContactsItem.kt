/*
 * Holds one contact record that Gson maps to and from JSON, with each property bound to the
 * snake_case key named in its @SerializedName annotation.
 */
package com.galtara.walker.model.trusted_contact

import com.google.gson.annotations.SerializedName

class ContactsItem {
    /**
     * Because every property has an initializer, the class has a no-arg constructor, so a key
     * missing from the JSON leaves these defaults (0, false or null) in place.
     */
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("phone_numbers")
    var phoneNumbers: List<String>? = null

    @SerializedName("invite_phone")
    var invitePhone: String? = null

    @SerializedName("is_customer")
    var isCustomer: Boolean = false

    @SerializedName("is_invited")
    var isInvited: Boolean = false

    @SerializedName("email_addresses")
    var emailAddresses: List<String>? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    /**
     * Typed as List<Any>, so Gson fills it with its generic JSON types, such as Double for numbers
     * and maps for objects.
     */
    @SerializedName("is_shared")
    var isShared: List<Any>? = null

    @SerializedName("source_contact_id")
    var sourceContactId: String? = null

    @SerializedName("company")
    var company: String? = null

    @SerializedName("region_name")
    var regionName: String? = null

    @SerializedName("is_trusted_contact")
    var isTrustedContact: Boolean = false

    @SerializedName("is_suggested")
    var isSuggested: Boolean = false

    @SerializedName("invite_method")
    var inviteMethod: String? = null

    @SerializedName("is_self")
    var isSelf: Boolean = false

    @SerializedName("invite_email")
    var inviteEmail: String? = null
}
