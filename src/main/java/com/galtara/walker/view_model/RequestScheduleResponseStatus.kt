/*
 * Status strings for a schedule request, kept as constants in a companion.
 */
package com.galtara.walker.view_model

class RequestScheduleResponseStatus {
	companion object {
		const val APPROVED = "confirmed"

		const val REJECTED = "rejected"

		const val PENDING = "pending"
	}
}
