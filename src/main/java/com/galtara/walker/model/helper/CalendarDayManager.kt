package com.galtara.walker.model.helper

import app.util2.addDays
import app.util2.formatDayOfMonth
import app.util2.formatIsoDate
import app.util2.getDayOfWeek
import java.util.Date

/**
 * Generates calendar data using the present date.
 *
 * @param weeksToDisplay How many weeks of data to generate.
 * @param daysWithTasks Walk Dates (keys) of all the calendar digits where one or
 * more tasks will launch on that date, with value of the number of tasks for that date.
 * @param hasDaysWithTasks A function to return how many tasks a date has.
 *
 * @return Days starting at the first day of the current week.
 */
fun newCalendarDayDataArray(
    weeksToDisplay: Int = 12,
    daysWithTasks: MutableMap<String, Int> = ContentManager.calendarDayTaskCountMap,
    hasDaysWithTasks: (Map<String, Int>, Date) -> Int = { map, today -> map.taskCount(today) }
): ArrayList<CalendarDayData> {
    val today = Date()
    var dayOfWeek = today.getDayOfWeek()
    // Back up dayOfWeek days so the first entry is the week's first day; dayOfWeek then counts
    // down to find today.
    var day = today.addDays(-(dayOfWeek.toLong()))
    // Start from the first day of the current week.
    val dayArray = ArrayList<CalendarDayData>()
    // Entries before today are DAY_PAST, today sits at index dayOfWeek, and later days get task
    // counts. The default 12 weeks yields 84 entries.
    for (i in 1..(weeksToDisplay * 7)) {
        var state = CalendarDayState.DAY_NO_SERVICES
        var taskCount = 0
        when {
            dayOfWeek < 0 -> {
                taskCount = hasDaysWithTasks(daysWithTasks, day)
                state = when {
                    taskCount > 0 -> CalendarDayState.DAY_HAS_SERVICES
                    else -> CalendarDayState.DAY_NO_SERVICES
                }
            }
            dayOfWeek == 0 -> {
                // Going negative sends every later day to the first branch.
                dayOfWeek--
                selected = i - 1 // Index of today.
                taskCount = hasDaysWithTasks(daysWithTasks, day)
                state = when {
                    taskCount > 0 -> CalendarDayState.TODAY_SELECTED
                    else -> CalendarDayState.TODAY_NO_SERVICES
                }
            }
            else -> {
                dayOfWeek--
                state = CalendarDayState.DAY_PAST
            }
        }
        val dayData = CalendarDayData(state, day, day.formatDayOfMonth(), taskCount)
        dayArray.add(dayData)
        day = day.addDays(1)
    }
    return dayArray
}


/**
 * This is shared by all lists, and select assumes it indexes the list it is called on.
 */
var selected = 0

/**
 * Initial calendar digit states are set when data is generated.
 * @param position the list index of the clicked digit to avoid a filtered list lookup.
 *
 * @return CalendarDayData of the selected index.
 */
fun List<CalendarDayData>.select(
    position: Int
): CalendarDayData {
    // The old selection is toggled before the new one, so selecting the current index toggles it
    // twice and leaves its state unchanged.
    this[selected].state = this[selected].state.toggleState
    this[position].state = this[position].state.toggleState
    selected = position
    return this[position]
}

/**
 * Checks the calendar day task map for the value with a given Walk Date string key.
 * @return A count of how many Schedules or Requests that date has.
 */
fun Map<String, Int>.taskCount(day: Date): Int {
    // Keys must be in formatIsoDate form, as ContentManager stores them.
    return this[day.formatIsoDate()] ?: 0
}
