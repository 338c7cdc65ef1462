/*
 * Carries a walker's service status; available_dates and expires_at are nullable, so they may be
 * absent.
 */
package com.galtara.walker.model.walker_status

data class WalkerServiceStatusResponse(
        val available_types: List<AvailableType>,
        val available_dates: List<AvailableDate>?,
        val description: String,
        val expires_at: String?,
        val type_id: Int,
        val walker_id: Int
)
