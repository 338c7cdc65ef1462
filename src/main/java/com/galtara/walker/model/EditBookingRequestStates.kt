/*
 * Lists edit booking request states, each with its lowercase slug string.
 */
package com.galtara.walker.model

enum class EditBookingRequestStates(val slug: String) {
  ACCEPTED("accepted"),
  DECLINED("declined"),
  EXPIRED("expired"),
  PENDING("pending"),
  VOIDED("voided")
}
