/*
 * Walker summary returned by the API. The status field is typed Any, so callers must check or cast
 * it, and title, type and detail may be null.
 */
package com.galtara.walker.model.walker_status

data class WalkerResponse(
    val id: Int,
    val uuid: String,
    val firstName: String,
    val lastName: String,
    val imageUrl: String,
    val thumbUrl: String,
    val rating: Float,
    val reviewCount: Int,
    val status: Any,
    val title: String?,
    val type: String?,
    val detail: String?
) {
    /**
     * String constants for the scope and application-state values.
     */
    companion object {
        const val SCOPE_FULL = "full"
        const val SCOPE_LIMITED = "limited"
        const val APPLICATION_STARTED = "applicationStarted"
    }
}
