/*
 * Selectable date option with a display title and a raw value.
 */
package com.galtara.walker.model.walker_status

data class AvailableDate(
    val selected: Boolean,
    val title: String,
    val value: String
)
