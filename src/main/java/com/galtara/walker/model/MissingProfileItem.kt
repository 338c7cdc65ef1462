/*
 * Pairs a name and a value with a mutable type that defaults to UNKNOWN.
 */
package com.galtara.walker.model

data class MissingProfileItem(
    val name: String,
    val value: String,
    var type: MissingProfileItemType = MissingProfileItemType.UNKNOWN
)
