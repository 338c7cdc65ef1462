/*
 * Request body for setting a status, where expires_at may be null.
 */
package com.galtara.walker.model.walker_status

data class WalkerServiceStatusRequest(
    val description: String,
    val expires_at: String?,
    val type_id: Int
)
