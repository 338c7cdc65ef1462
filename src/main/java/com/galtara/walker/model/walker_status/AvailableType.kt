/*
 * Availability type with display color, icon, label, and numeric id.
 */
package com.galtara.walker.model.walker_status

data class AvailableType(
    val color: String,
    val icon: String,
    val id: Int,
    val label: String,
    val description: String
)
