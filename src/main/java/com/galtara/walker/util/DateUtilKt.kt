/*
 * Companion helpers on top of DateUtil: split a Joda LocalDate into year, 1-based month and day;
 * read a Date's hour in the default time zone; and label the time remaining until a date.
 */
package com.galtara.walker.util

import org.joda.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class DateUtilKt: DateUtil() {
    companion object {
        @JvmStatic
        fun getYearMonDateTriple(localDate: LocalDate): Triple<Int, Int, Int> {
            val year = localDate.year
            val month = localDate.monthOfYear
            val date = localDate.dayOfMonth

            return Triple(year, month, date)
        }

        fun getHourOnly(date: Date): Int {
            val calendar = Calendar.getInstance()
            calendar.time = date
            return calendar.get(Calendar.HOUR_OF_DAY)
        }

        /**
         * Divisions truncate: 90 minutes ahead is 5400 s and gives "1h"; exactly 24 hours gives
         * "24h"; 30 hours gives "1d"; past dates fall under 60 s and show "1m".
         */
        fun handleTimeUnitsUI(it: Date): String {
            val secondDifference = TimeUnit.MILLISECONDS.toSeconds(it.time - Date().time)
            val hourDifference = secondDifference / 3600

            return when {
                secondDifference < 60L -> "1m"
                secondDifference < 3600L -> "${secondDifference / 60}m"
                hourDifference > 99 * 24L -> ">99d"
                hourDifference > 24L -> "${hourDifference / 24}d"
                else -> "${hourDifference}h"
            }
        }
    }
}
