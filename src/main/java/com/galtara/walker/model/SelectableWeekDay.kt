/*
 * Holds a WeekDay with a mutable selection flag; init overwrites the false default.
 */
package com.galtara.walker.model

class SelectableWeekDay(isSelected: Boolean, weekDay: WeekDay) {
    var isSelected: Boolean = false
    var weekDay: WeekDay
    init {
        this.isSelected = isSelected
        this.weekDay = weekDay
    }
}
