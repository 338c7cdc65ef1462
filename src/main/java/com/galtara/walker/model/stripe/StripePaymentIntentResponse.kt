/*
 * Bundles the client secret, ephemeral key and customer for a payment intent.
 */
package com.galtara.walker.model.stripe

data class StripePaymentIntentResponse(
    val clientSecret: String,
    val ephemeralKey: String,
    val customer: String
)
