/*
 * Holds an edited booking request's times, service change and payout with its line items.
 */
package com.galtara.walker.model

data class BookingRequestEditResponse(
    val uuid: String,
    val serviceEdit: ServiceEdit,
    val startDateTime: String,
    val endDateTime: String,
    val payout: Int = 0,
    val payoutLineItems: List<PayoutLineItem>
)
