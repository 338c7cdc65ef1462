/*
 * Wraps a past-payments reply: success flag, optional status and error details, and payout data.
 */
package com.galtara.walker.model

data class WalkerPastPaymentsResponse (

    val success : Boolean,
    val status_code : Int? = 0,
    var error : String? = null,
    var error_code : Int? = null,
    val data : WalkerPayoutList?
)
