/*
 * Pairs each calendar day state with a fixed string held in its status property.
 */
package com.galtara.walker.ui.activity

enum class CalendarDayStatus(val status: String) {
    UNAVAILABLE("unavailable_for_services"),
    AVAILABLE("available_for_services"),
    BOOKED("booked"),
    Unspecified("unspecified");
}
