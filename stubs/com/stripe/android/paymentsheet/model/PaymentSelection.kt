// Stand-in for Stripe's paymentsheet.model.PaymentSelection: the way of paying chosen in the sheet.
package com.stripe.android.paymentsheet.model

sealed class PaymentSelection {
    object GooglePay : PaymentSelection()

    class Saved(val paymentMethodId: String) : PaymentSelection()
}
