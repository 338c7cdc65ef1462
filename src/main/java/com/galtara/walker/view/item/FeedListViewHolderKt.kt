/*
 * Provides schedule helpers for feed list items: the daycare length in whole hours, and an
 * hour-range label.
 */
@file:JvmName("FeedListViewHolderKt")

package com.galtara.walker.view.item

import app.util2.formatHourAmPm
import com.galtara.walker.model.viewmodel.feedModel.Schedule

/**
 * A missing hour counts as 0, and a negative span wraps past midnight. For example, start 20 and
 * end 6 give -14 + 24 = 10.
 */
fun Schedule.daycareHours(): Int = daycare?.let {
    val daycareTotalHours: Int = (daycare?.endWindowEndHour ?: 0) - (daycare?.startWindowStartHour ?: 0)
    if (daycareTotalHours < 0) {
        daycareTotalHours + 24
    } else {
        daycareTotalHours
    }
} ?: 0

fun duration(start: Int, end: Int) = "${formatHourAmPm(start)} - ${formatHourAmPm(end)}"
