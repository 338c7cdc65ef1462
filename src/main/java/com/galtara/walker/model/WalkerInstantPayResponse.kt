/*
 * Response envelope that pairs success, status code and optional error details with instant-pay
 * data.
 */
package com.galtara.walker.model

data class WalkerInstantPayResponse(
        val success: Boolean? = false,
        val status_code: Int? = 0,
        var error: String? = null,
        var error_code: Int? = null,
        val data: WalkerInstantPay
)
