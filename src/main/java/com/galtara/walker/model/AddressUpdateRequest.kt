/*
 * Address fields for an update, where only addressLine2 may be null.
 */
package com.galtara.walker.model

data class AddressUpdateRequest(
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val postalCode: String,
    val administrativeAreaLevel1: String,
    val country: String
)
