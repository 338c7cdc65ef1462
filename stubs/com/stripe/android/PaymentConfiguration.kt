// Stand-in for Stripe's PaymentConfiguration (com.stripe.android): holds the publishable key the
// payment sheet would use.
package com.stripe.android

import android.content.Context

class PaymentConfiguration(
    val publishableKey: String,
    val stripeAccountId: String? = null
) {
    companion object {
        private var instance: PaymentConfiguration? = null

        @JvmStatic
        @JvmOverloads
        fun init(context: Context, publishableKey: String, stripeAccountId: String? = null) {
            require(publishableKey.isNotBlank()) { "Invalid Publishable Key" }
            // Context goes unused; Stripe also saves the key to shared preferences.
            instance = PaymentConfiguration(publishableKey, stripeAccountId)
        }

        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration =
            instance ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
    }
}
