/*
 * Carries two status strings, one for the owner and one for the walker.
 */
package com.galtara.walker.model

data class BookRequestUpdateRequest(
    val ownerStatus: String,
    val walkerStatus: String
)
