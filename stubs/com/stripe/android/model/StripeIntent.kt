// Stand-in for Stripe's model.StripeIntent: a payment or setup intent.
package com.stripe.android.model

interface StripeIntent {
    val id: String?
    val clientSecret: String?
    val isLiveMode: Boolean
}
