/*
 * Describes a single calendar day by its number and name, both as text, and its Date.
 */
package com.galtara.walker.model

import java.util.Date

class WeekDay(var number: String, var name: String, var date: Date)
