/*
 * Holds a possibly null list of payments from a response.
 */
package com.galtara.walker.model

data class WalkerPaymentList (

    val payments: List<WalkerPayment>?
)
