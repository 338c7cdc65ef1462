/*
 * Carries one payment session's id, status, item, expiry, amount and allowed vendors.
 */
package com.galtara.walker.model.stripe

data class PaymentSessionResponse(
    val session: String,
    val status: String,
    val item: String,
    val expiresAt: String,
    val amount: Int,
    val allowedPaymentVendors: List<String>
)
