/*
 * Wraps a payment-list reply: success flag, error fields and data.
 */
package com.galtara.walker.model

data class WalkerPaymentResponse(
    val success: Boolean,
    val status_code: Int? = 0,
    var error: String? = null,
    var error_code: Int? = null,
    val data: WalkerPaymentList?,
)
