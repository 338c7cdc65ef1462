/*
 * Holds one payment-state snapshot: the intent, customer and supported payment methods, Google Pay
 * readiness, the current selection, cbcEligibility and any validation error.
 */
package app.payment

import app.eligibility.CbcEligibility
import app.selection.PaymentSelection
import com.stripe.android.model.StripeIntent

data class FullPaymentState(
    private val config: PaymentConfig?,
    val stripeIntent: StripeIntent?,
    val customerPaymentMethods: List<*>,
    val supportedPaymentMethods: List<*>,
    val isGooglePayReady: Boolean,
    val paymentSelection: PaymentSelection?,
    val cbcEligibility: CbcEligibility,
    val validationError: Throwable?,
) {
    /**
     * Prints under the name Full rather than the class name. The fields are listed in constructor
     * order, including the private config.
     */
    override public fun toString(): String =
        "Full(" +
            "config=${ config }, " +
            "stripeIntent=${ stripeIntent }, " +
            "customerPaymentMethods=${ customerPaymentMethods }, " +
            "supportedPaymentMethods=${ supportedPaymentMethods }, " +
            "isGooglePayReady=${ isGooglePayReady }, " +
            "paymentSelection=${ paymentSelection }, " +
            "cbcEligibility=${ cbcEligibility }, " +
            "validationError=${ validationError })"
}
