/*
 * Pairs the first and last WeekDay of a week with a page index.
 */
package com.galtara.walker.model

class WeekInterval(var weekStart: WeekDay, var weekEnd: WeekDay, var currentPage: Int)
