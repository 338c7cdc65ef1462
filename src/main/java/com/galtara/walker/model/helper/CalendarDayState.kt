/*
 * Holds the look of each calendar day digit: title, number and background color resources, plus
 * the ordinal of the state it switches to on selection. The companion's ordinal-keyed lookup
 * resolves that partner for toggleState and toString. DAY_HAS_SERVICES and DAY_SELECTED swap, as
 * do TODAY_HAS_SERVICES and TODAY_SELECTED; the other states toggle to themselves.
 */
package com.galtara.walker.model.helper

import androidx.annotation.ColorRes
import app.util2.EnumValueLookup
import com.galtara.walker.R

/**
 * toggleStateOrdinal is matched against entry ordinals, so reordering the entries changes every
 * toggle partner.
 */
enum class CalendarDayState(
    @ColorRes val titleColor: Int,
    @ColorRes val numberColor: Int,
    @ColorRes val backgroundColor: Int,
    private val toggleStateOrdinal: Int
) {
    DAY_PAST(
        R.color.calendarDayInactiveTitle,
        R.color.calendarDayInactiveNumber,
        R.color.calendarDayInactiveBack,
        0
    ),
    DAY_NO_SERVICES(
        R.color.calendarDayInactiveTitle,
        R.color.calendarDayInactiveNumber,
        R.color.calendarDayInactiveBack,
        1
    ),
    DAY_HAS_SERVICES(
        R.color.calendarDayActiveTitle,
        R.color.calendarDayActiveNumber,
        R.color.calendarDayActiveBack,
        3
    ),
    /**
     * DAY_HAS_SERVICES is already built above, so its ordinal, 2, can be read here.
     */
    DAY_SELECTED(
        R.color.calendarDaySelectedTitle,
        R.color.calendarDaySelectedNumber,
        R.color.calendarDaySelectedBack,
        DAY_HAS_SERVICES.ordinal
    ),
    TODAY_NO_SERVICES(
        R.color.calendarDayTodayTitle,
        R.color.calendarDayInactiveNumber,
        R.color.calendarDayInactiveBack,
        4
    ),
    TODAY_HAS_SERVICES(
        R.color.calendarDayTodayTitle,
        R.color.calendarDayTodayNumber,
        R.color.calendarDayTodayBack,
        6
    ),
    TODAY_SELECTED(
        R.color.calendarDayTodayTitle,
        R.color.calendarDaySelectedNumber,
        R.color.calendarDaySelectedBack,
        TODAY_HAS_SERVICES.ordinal
    );

    companion object : EnumValueLookup<Int, CalendarDayState>(values().associateBy { it.ordinal })

    /**
     * Falls back to DAY_PAST when fromValue finds no entry for the ordinal.
     */
    val toggleState: CalendarDayState
        get() = fromValue(toggleStateOrdinal) ?: DAY_PAST

    var color = 0

    override fun toString(): String {
        return "$name -> ${fromValue(toggleStateOrdinal)?.name}"
    }
}
