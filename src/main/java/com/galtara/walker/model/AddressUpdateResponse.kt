/*
 * Address after an update, with every field non-null, including addressLine2, plus latitude and
 * longitude as Float.
 */
package com.galtara.walker.model

data class AddressUpdateResponse(
    val addressLine1: String,
    val addressLine2: String,
    val city: String,
    val postalCode: String,
    val administrativeAreaLevel1: String,
    val country: String,
    val latitude: Float,
    val longitude: Float
)
