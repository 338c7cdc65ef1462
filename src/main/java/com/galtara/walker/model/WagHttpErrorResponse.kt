/*
 * Holds error fields that are all nullable. error_code and code are kept as separate values.
 */
package com.galtara.walker.model

data class WagHttpErrorResponse(
    val success: Boolean?,
    val error: String?,
    val error_code: Int?,
    val code: Int?
)
