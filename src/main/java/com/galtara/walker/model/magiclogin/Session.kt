/*
 * Session token with its type and expiry, same shape as Refresh, all nullable strings.
 */
package com.galtara.walker.model.magiclogin

data class Session(
    val type: String?,
    val expiresAt: String?,
    val token: String?
)
