/*
 * Lists how a payment can be made, with UNKNOWN as its own value.
 */
package com.galtara.walker.ui.fragment

enum class PaymentMode {
    UNKNOWN,
    CREDIT_CARD,
    DEDUCT_FROM_EARNINGS,
    CREDIT_CARD_OR_DEDUCT_FROM_EARNINGS
}
