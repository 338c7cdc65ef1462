// Stand-in for Stripe's PaymentSheet (billing; Stripe's service and card entry are not rebuilt).
// Presenting it takes no payment: it answers Canceled (unpaid), or Failed for a missing client
// secret or configuration. Only a test's own call to setNextResultForTests makes one
// presentation report another result, such as Completed.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.stripe.android.PaymentConfiguration

class PaymentSheet private constructor(
    private val context: () -> android.content.Context?,
    private val callback: PaymentSheetResultCallback
) {
    constructor(fragment: Fragment, callback: PaymentSheetResultCallback) : this({ fragment.context }, callback)

    constructor(activity: ComponentActivity, callback: PaymentSheetResultCallback) : this({ activity }, callback)

    @JvmOverloads
    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        present(paymentIntentClientSecret, configuration)
    }

    private fun present(clientSecret: String, configuration: Configuration?) {
        val result: PaymentSheetResult = when {
            clientSecret.isBlank() -> PaymentSheetResult.Failed(IllegalArgumentException("The client secret cannot be an empty string."))
            context()?.let { runCatching { PaymentConfiguration.getInstance(it) }.isSuccess } != true ->
                PaymentSheetResult.Failed(IllegalStateException("PaymentConfiguration was not initialized."))
            configuration != null && configuration.merchantDisplayName.isBlank() ->
                PaymentSheetResult.Failed(IllegalArgumentException("merchantDisplayName cannot be blank."))
            else -> nextResult.also { nextResult = PaymentSheetResult.Canceled }
        }
        Handler(Looper.getMainLooper()).post { callback.onPaymentSheetResult(result) }
    }

    data class Configuration @JvmOverloads constructor(
        val merchantDisplayName: String,
        val customer: CustomerConfiguration? = null,
        val googlePay: GooglePayConfiguration? = null
    )

    data class CustomerConfiguration(
        val id: String,
        val ephemeralKeySecret: String
    )

    data class GooglePayConfiguration @JvmOverloads constructor(
        val environment: Environment,
        val countryCode: String,
        val currencyCode: String? = null
    ) {
        enum class Environment {
            Production,
            Test
        }
    }

    companion object {
        private var nextResult: PaymentSheetResult = PaymentSheetResult.Canceled

        /** For tests only: the result the next presentation reports. */
        @VisibleForTesting
        @JvmStatic
        fun setNextResultForTests(result: PaymentSheetResult) {
            nextResult = result
        }
    }
}
