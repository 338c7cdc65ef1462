/*
 * Carries one non-null string, the only field of this response.
 */
package com.galtara.walker.model

data class StripeIssueDashboardResponse(
    val value: String
)
