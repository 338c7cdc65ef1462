/*
 * Immutable data class of five required, non-null fields, with generated equality and copy.
 */
package com.galtara.walker.model

data class PayToPromotePaymentItemsResponse(
    val uuid: String,
    val label: String,
    val duration: Int,
    val price: Int,
    val savings: String
)
