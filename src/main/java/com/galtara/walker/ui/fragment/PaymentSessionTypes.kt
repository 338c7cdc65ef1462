package com.galtara.walker.ui.fragment

/**
 * Pairs each payment session kind with its slug and its payment bottom sheet header.
 */
enum class PaymentSessionTypes(val slug: String, val paymentBottomSheetHeader: String) {
    PAY_TO_PROMOTE("sponsored-listing", "Promote your profile"),
    WAG_PRO("business", "Get Wag! Pro"),
    OFF_PLATFORM("off-platform-fee", "Confirm payment")
}
