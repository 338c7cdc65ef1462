/*
 * Builds the serialized body for reporting a call status. The outer object has one "call" field,
 * whose CallBody carries the status value, the fail reason value and the details.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Request body for reporting a call status
 *
 */

class CallStatusRequest constructor(status: CallStatus, reason: EndReason?, details: String?) {

    class CallBody constructor(status: CallStatus, reason: EndReason?, details: String?) {
        @SerializedName("status")
        private val status = status.value

        @SerializedName("fail_reason")
        private val failReason = reason?.value

        @SerializedName("fail_details")
        private val failDetails = details
    }

    @SerializedName("call")
    private val call = CallBody(status, reason, details)
}
