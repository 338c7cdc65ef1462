/*
 * Holds a time option and a selection flag, both mutable in place.
 */
package com.galtara.walker.model

data class DeclineServiceSuggestTime(
    var time: String,
    var isSelected:Boolean
)
