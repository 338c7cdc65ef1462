/*
 * Wraps a single plan identifier string in its own typed value.
 */
package com.galtara.walker.model.stripe

data class PlanIdentifier(
    val planIdentifier: String
)
