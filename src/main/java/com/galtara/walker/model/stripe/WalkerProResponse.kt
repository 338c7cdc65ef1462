/*
 * Carries pro pricing, eligibility, subscription state and a Stripe session id together.
 */
package com.galtara.walker.model.stripe

data class WalkerProResponse(
    val price:Int,
    val priceOriginal:Int,
    val isEligible:Boolean,
    val isSubscribed:Boolean,
    val stripeSessionId: String
)
