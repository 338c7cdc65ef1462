/*
 * Holds one position as longitude and latitude, in that order.
 */
package com.galtara.walker.gps

data class LocationModel (
    val longitude: Double,
    val latitude: Double
)
