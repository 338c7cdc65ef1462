/*
 * Refresh token with its type and expiry, kept as unparsed nullable strings mapped by field name.
 */
package com.galtara.walker.model.magiclogin

data class Refresh(
    val type: String?,
    val expiresAt: String?,
    val token: String?
)
