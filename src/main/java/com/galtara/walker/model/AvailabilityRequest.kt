/*
 * Wraps a list of Availability entries, each pairing dates and categories with one status.
 */
package com.galtara.walker.model

data class AvailabilityRequest(
    val availability: List<Availability>
)
