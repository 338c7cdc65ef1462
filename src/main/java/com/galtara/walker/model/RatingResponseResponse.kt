/*
 * Holds a caregiver's reply text and its date, both kept as strings.
 */
package com.galtara.walker.model

data class RatingResponseResponse(
    val caregiverResponse: String,
    val caregiverResponseDate: String
)
