package com.galtara.walker.model.helper

import app.util2.formatIsoDate
import app.util2.parseDate
import app.util2.parseTimeOnDate
import app.util2.toDateTimeString
import com.galtara.walker.model.FeedHeader
import com.galtara.walker.model.viewmodel.feedModel.BookingRequest
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import java.util.Date

class ContentManager {
    companion object {
        val calendarDayTaskCountMap = mutableMapOf<String, Int>()
        val calendarDayDataArray = mutableListOf<CalendarDayData>()

        // Adds requests and sorts by date and booked versus available,
        // including date headers at the start of days with listings.
        @Synchronized
        // This ensures safety with high frequency/simultaneous calls
        private fun addHeaderItems(
            schedules: List<Schedule>,
            directBookingRequests: List<BookingRequest> = listOf() // Optional.
        ): MutableList<FeedItem> {
            val mixedFeedList = mutableListOf<FeedItem>()

            // Create new count map with sorting or clear.
            if (calendarDayTaskCountMap.isNotEmpty()) {
                // Both are rebuilt on every call. The loop must fill the map before calendar data
                // is built at the end, because that step reads it by default.
                calendarDayTaskCountMap.clear()
            }
            // size always exceeds lastIndex, so this clears whenever the list has entries.
            if (calendarDayDataArray.isNotEmpty() &&
                calendarDayDataArray.size > calendarDayDataArray.lastIndex) {
                calendarDayDataArray.clear()
            }

            // Dump all the requests at the start.
            directBookingRequests.forEach { request ->
                mixedFeedList.add(request)
            }

            // Input must be sorted by start time. A header and one count are added only when the
            // start time differs from the previous schedule's, so equal times share one.
            var lastScheduleTime = 0L
            var lastHeaderTime = 0L
            var headerPast = false
            schedules.forEach { schedule2 ->
                if (!schedule2.dates.isNullOrEmpty() && schedule2.startTime != null) {
                    // Add header on the first service of a new date and time.
                    val scheduleDates = schedule2.dates!!
                    // Only the first date is used.
                    val scheduleTime = scheduleDates[0].parseTimeOnDate(schedule2.startTime!!)
                    val thisScheduleTime = scheduleTime.time
                    if (lastScheduleTime != thisScheduleTime) {

                        // Count how many listings per date.
                        calendarDayTaskCountMap.incrementCount(scheduleDates[0].formatIsoDate())

                        // This is truncated to the day, and a match with the previous header's day
                        // flags the header as same-day.
                        val headerDate = scheduleTime.toDateTimeString().parseDate("yyyy-MM-dd")
                        val thisHeaderTime = headerDate.time
                        val isPast = scheduleTime.before(Date())
                        // Only the first past header is shown.
                        if (!(isPast && headerPast)) {
                            mixedFeedList.add(FeedHeader(
                                headerDate,
                                schedule2.startTime!!,
                                thisHeaderTime == lastHeaderTime,
                                isPast
                            ))
                        }
                        // Once a past header is shown, later past ones are skipped.
                        headerPast = isPast || headerPast

                        lastScheduleTime = thisScheduleTime
                        lastHeaderTime = thisHeaderTime
                    }

                    // Then add the cards after.
                    mixedFeedList.add(schedule2)
                }
            }

            // Generates calendar data using the present date.
            calendarDayDataArray.addAll(newCalendarDayDataArray())

            return mixedFeedList
        }

        /**
         * Increments the count stored for the given date string.
         */
        private fun MutableMap<String, Int>.incrementCount(dateStr: String) {
            val newCount: Int = this[dateStr] ?: 0
            this[dateStr] = newCount + 1
        }

        /**
         * Sort bookings and insert headers for dates and past/pending.
         * Booked and pending tasks are sorted by date.
         */
        fun sortFeed(
                schedules: List<Schedule>,
                directBookingRequests: List<BookingRequest> = listOf() // Optional.
        ): MutableList<FeedItem> =
            addHeaderItems(
                schedules.sortedWith(compareBy(
                    {
                        // compareBy sorts null keys first, so schedules without dates come first,
                        // and ties fall to feedPriority.
                        it.dates?.firstOrNull()?.let { date ->
                            date.parseTimeOnDate(it.startTime ?: "")?.time
                        }
                    },
                    {
                        it.feedPriority
                    }
                )),
                directBookingRequests.sortedWith(compareBy {
                    it.startsAtDate()?.time
                })
            )
    }
}
