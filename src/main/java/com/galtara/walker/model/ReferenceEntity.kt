/*
 * Pairs a nullable integer id, defaulting to zero, with an optional type string.
 */
package com.galtara.walker.model

data class ReferenceEntity(
        val id: Int? = 0,
        val type: String? = null
)
