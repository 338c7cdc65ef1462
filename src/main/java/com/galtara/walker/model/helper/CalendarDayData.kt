package com.galtara.walker.model.helper

import java.util.Date

/**
 * Holds data for a single day in the calendar of day digits.
 * @property state Toggled when this day or another day is selected.
 * @property date The Date object for this calendar digit.
 * @property number The calendar day of month as a number string.
 * @property taskCount Number of tasks for count badge on the digit.
 */
class CalendarDayData(
    var state: CalendarDayState, val date: Date, val number: String, val taskCount: Int
)
