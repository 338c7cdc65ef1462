/*
 * Pairs one date with its walkerServiceStatus, unlike Availability, where one status covers many
 * dates.
 */
package com.galtara.walker.model

data class AvailabilityResponse(
    val date: String,
    val walkerServiceStatus: String
)
