/*
 * Booking helpers built on the shared mutable rebookRequests list, which must be filled before
 * getBookingRequest can find anything; overnight checks go through BookedType.
 */
package com.galtara.walker.util

import android.content.Context
import com.galtara.walker.R
import com.galtara.walker.model.RebookRequest
import com.galtara.walker.view_model.BookedType
import app.util2.daysBetween
import java.util.Date
import app.image.formatPluralString

/**
 * Returns the owner's request with the fewest seconds left for the walker to respond, or null if
 * the list is unset or no owner matches; ids are compared as strings.
 */
fun getBookingRequest(ownerId: String?): RebookRequest.BookingRequest? {
    return rebookRequests?.sortedBy { it.secondsLeftForWalkerResponse }
        ?.firstOrNull { ownerId == "${it.ownerId}" }
}

fun isOvernight(walkTypeId: Int): Boolean {
    return BookedType.fromValue(walkTypeId, BookedType.NONE).isOvernight()
}

fun getDayCountWithPlurals(
    context: Context,
    walkTypeId: Int,
    startDate: Date,
    endDate: Date,
    type: String = ""
): String {
    return if (isOvernight(walkTypeId)) {
        "$type ${context.resources.formatPluralString(R.plurals.measurement_day_plural, daysBetween(startDate, endDate))}"
    } else {
        ""
    }
}

var isPendingBookingRequestFromChat = false
var rebookRequests: List<RebookRequest.BookingRequest>? = null
