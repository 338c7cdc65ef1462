/*
 * Immutable holder for an optional Data payload and an optional message, both null by default.
 */
package com.galtara.walker.model

data class PreferredWalkerReferralResponse(
    val data: Data? = null,
    val message: String? = null
)
