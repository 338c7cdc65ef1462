/*
 * Formats, parses and compares dates, times and weekday names. Most helpers build a new
 * SimpleDateFormat per call with the default locale and time zone, while a few parsers and the UTC
 * helpers use Locale.US or UTC. Weekday numbers run from 0 for Sunday to 6 for Saturday, as
 * getDayOfWeek returns them. As strings they flow through joinDayNames to getDayNameFromString,
 * getDayName and classifyDay. On bad input some helpers log and return null, 0 or -1, while
 * parseDate and the time-string formatters let the ParseException propagate.
 */
package app.util2

import android.text.TextUtils
import android.text.format.DateUtils
import org.joda.time.LocalDate
import com.galtara.walker.util.DateUtil
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import timber.log.Timber

private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
private const val TIME_FORMAT_ISO = "HH:mm:ss"
private val timeFormat = createUtcFormat(TIME_FORMAT_ISO)

private val ODD_DAYS = intArrayOf(1, 3, 5, 7)
private val TWO_OR_THREE_DAYS = intArrayOf(2, 3)
private val MOST_DAYS = intArrayOf(1, 2, 3, 4, 5, 7)

fun Date.toDateTimeString() = formatDate(DATE_TIME_FORMAT)
fun Date.getDayOfWeek(): Int {
	val cal = Calendar.getInstance()
	cal.time = this
	// Calendar.SUNDAY is 1, so the result is 0 for Sunday through 6 for Saturday, in the default
	// time zone.
	return cal.get(Calendar.DAY_OF_WEEK) - 1
}

fun getHourOfDay(date: Date): Int {
	val cal = Calendar.getInstance()
	cal.time = date
	return cal.get(Calendar.HOUR_OF_DAY)
}

fun Date.formatDate(pattern: String): String {
	val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
	return dateFormat.format(this)
}

fun formatDateAndTime(date: Date, dateFmt: String, time: Date, timeFmt: String) = date.formatDate(dateFmt) + " " + time.formatDate(timeFmt)
fun formatDateWithTime(date: Date, time: Date) = formatDateAndTime(date, "yyyy-MM-dd", time, "HH:mm:ss")

fun String.parseDateTime(): Date? {
	val sdf = SimpleDateFormat(DATE_TIME_FORMAT, Locale.US)
	try {
		return sdf.parse(this)
	} catch(e: ParseException) {
		Timber.e(e)
	}
	return null
}

/**
 * Unlike parseDateTime, this uses the default locale and throws ParseException instead of
 * returning null.
 */
fun String.parseDate(pattern: String = DATE_TIME_FORMAT): Date {
	val dateFmt = SimpleDateFormat(pattern, Locale.getDefault())
	return dateFmt.parse(this)
}

fun getDayName(dayOfWeek: Int, dayType: DateStyle = DateStyle.FULL, shortestDayAbbreviations: (Int) -> Int = { classifyDay(it) }): String {
	// The DateFormatSymbols weekday arrays are indexed by Calendar constants starting at 1, so 0
	// (Sunday) maps to 1 and 6 (Saturday) maps to 7; 7 also wraps to 1.
	val symbolIndex = dayOfWeek % 7 + 1
	return when(dayType) {
		DateStyle.FULL -> DateFormatSymbols.getInstance().weekdays[symbolIndex]
		DateStyle.MEDIUM -> DateFormatSymbols.getInstance().shortWeekdays[symbolIndex]
		DateStyle.SHORT -> {
			// Cut the short weekday name down to the length given by shortestDayAbbreviations.
			val fullDayName = DateFormatSymbols.getInstance().shortWeekdays[symbolIndex]
			if (TextUtils.isEmpty(fullDayName)) {
				return ""
			}
			// The callback receives the symbol index, not dayOfWeek. With the default classifyDay
			// and English names, indexes 1, 3, 5 and 7 keep two letters (Su, Tu, Th, Sa) and the
			// rest keep one (M, W, F), so days sharing an initial stay distinct.
			val abbrevLength = shortestDayAbbreviations(symbolIndex)
			val abbreviatedDayName = if (fullDayName.length < abbrevLength) {
				fullDayName.length
			} else {
				abbrevLength
			}
			fullDayName.substring(0, abbreviatedDayName)
		}
	}
}

fun classifyDay(day: Int, twoCharDays: IntArray = ODD_DAYS): Int = if (day in twoCharDays) {
	2
} else {
	1
}

fun String.getDayNameFromString(dayType: DateStyle): String {
	if (TextUtils.isEmpty(this)) {
		return ""
	}

	// A non-numeric string makes toInt throw NumberFormatException.
	return getDayName(toInt(), dayType)
}

fun Date.formatTime12(): String = formatDate("hh:mm a")
fun Date.formatTimeUpperMeridiem(): String {
	return createUpperMeridiemFormat("h:mma").format(this)
}

fun Date.formatMonthDay(): String {
	return formatDate("MMM d")
}

fun Date.formatMonthDaySlash(): String {
	return formatDate("MM/dd")
}

fun Date.formatDayMonth(): String {
	return formatDate("EEE, MMM d")
}

fun Date.formatDayMonthYear(): String {
	return formatDate("EEE, MMM, dd, yyyy")
}

fun Date.formatShortDayMonth(): String {
	return formatDate("EEE MMM d")
}

fun Date.formatDayOfMonth(): String {
	return formatDate("d")
}

fun Date.formatWeekdayMonthDay(): String {
	return formatDate("EEE, MMMM dd")
}

fun Date.formatShortDate(): String {
	return formatDate("MM/dd/yy")
}

fun String.formatTwelveHour(): String {
	return toHtml("hh")
}

fun Date.formatIsoDate(): String {
	return formatDate("yyyy-MM-dd")
}

fun LocalDate.formatYearMonthDay(): String = toString("yyyy-MM-dd")
fun Date.formatMonthDayYear(): String {
	val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
	return dateFormat.format(this)
}

fun Date.addDays(days: Long): Date = Date(time + TimeUnit.DAYS.toMillis(days))

fun Date.addMinutes(duration: Long): Date = Date(time + TimeUnit.MINUTES.toMillis(duration))

fun Date.replaceStartOfDay(time: String): String {
	// The replacement only happens when the formatted date sits at local midnight; otherwise the
	// string comes back unchanged. Example: a midnight date with time 14:30:00 gives that day at
	// 14:30:00.
	return toDateTimeString().replace("00:00:00", time)
}

fun Date.parseTimeOnDate(time: String): Date {
	val formatted = replaceStartOfDay(time)
	return formatted.parseDate()
}

fun Date.formatRelativeDay(stringForToday: String): String {
	return formatRelativeDayOrDate(stringForToday, false)
}

fun Date.formatRelativeDayOrDate(stringForToday: String, forShortDay: Boolean): String {
	// isToday compares against the current day in the default time zone. For other days,
	// forShortDay picks the EEE, MMM d pattern over EEE, MMMM dd.
	if (DateUtils.isToday(time)) {
		return stringForToday
	}
	return if (forShortDay) {
		formatDayMonth()
	} else {
		formatWeekdayMonthDay()
	}
}

fun Date.formatTimeMeridiem(): String = formatDate("h:mma")

fun Date.millisBetween(end: Date): Long {
	val endTimeInMillis = end.time - time
	// The result is end minus this; it is negative when end is earlier.
	return TimeUnit.MILLISECONDS.convert(endTimeInMillis, TimeUnit.MILLISECONDS)
}

fun Date.minutesBetween(end: Date): Long {
	val duration = millisBetween(end)
	// toMinutes truncates toward zero: 90 seconds gives 1 and minus 90 seconds gives -1.
	val diffInMins = TimeUnit.MILLISECONDS.toMinutes(duration)
	return diffInMins
}


fun String.parseIsoDateTime(): Date? {
	val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
	try {
		return fmt.parse(this)
	} catch(ex: ParseException) {
		Timber.e(ex)
		return null
	}
}

fun String.parseIsoDateTimeWithZone(): Date? {
	val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
	try {
		return fmt.parse(this)
	} catch(ex: ParseException) {
		Timber.e(ex)
		return null
	}
}

/**
 * Examples: 3:15 pm gives 15, 12:30 pm gives 12 and 12:05 am gives 0. The text before the first
 * colon must be a plain integer, so 3pm without a colon throws NumberFormatException.
 */
fun String.parseHour24(): Int =
	if (contains("pm", ignoreCase = true) && !startsWith("12")) {
		substringBefore(":").toInt() + 12
	} else if (contains("am", ignoreCase = true) && startsWith("12")) {
		0
	} else {
		substringBefore(":").toInt()
	}

fun formatHourAmPm(hourOf24HourDay: Int): String {
	if (hourOf24HourDay == 12) {
		return "12pm"
	}
	if (hourOf24HourDay == 0) {
		return "12am"
	}
	// Example: 13 gives 1pm and 9 gives 9am. 0 and 12 are handled above because the arithmetic
	// here would give 0am and 0pm.
	return if (hourOf24HourDay < 12) {
		"${hourOf24HourDay}am"
	} else {
		"${hourOf24HourDay - 12}pm"
	}

}

fun formatHourLabel(hourOf24HourDay: Int): String {
	if (hourOf24HourDay == 12) {
		return "12:00 PM"
	}
	if (hourOf24HourDay == 0) {
		return "12:00 AM"
	}
	return if (hourOf24HourDay < 12) {
		"${hourOf24HourDay}:00 AM"
	} else {
		"${hourOf24HourDay - 12}:00 PM"
	}

}

// Formats a duration in seconds as minutes, hours and minutes, or days.
fun formatDuration(totalSeconds: Long): String {
	// Example: 5400 gives seconds 30 and minutes 1, so 1h, 30m. 1800 gives minutes 0 and returns
	// 30m. 90000 gives minutes 25 and days 1, so 1d, while 86400 stays at 24h.
	val seconds = (totalSeconds / 60) % 60
	val minutes = (totalSeconds / 3600).toInt()
	val days = minutes / 24
	if (minutes < 1) return "${seconds}m"
	if (minutes > 24) return "${days}d"
	return if (seconds < 1) "${minutes}h" else "${minutes}h, ${seconds}m"
}

// Returns -1 if the time is not parsable.
fun String.parseTimeOfDayMillis(): Long {
	// Needs exactly three colon-separated parts, and the seconds part is ignored. Example:
	// 08:30:15 gives (8 × 60 + 30) × 60 × 1000 = 30600000.
	val parts = split(":")
	if (parts.size != 3) {
		Timber.e("String ($this) is not a time of day.")
		return -1
	}
	try {
		val hours = parts[0].toInt()
		val minutes = parts[1].toInt()
		return (((hours * 60 + minutes) * 60 * 1000)).toLong()
	} catch(ex: Exception) {
		Timber.e("String ($this) is not a parsable as a time of day.")
	}
	return -1
}

fun timeOnDateMillis(date: Date, time: String): Long {
	val timeOfDay = time.parseTimeOfDayMillis()
	val datePart = date.time
	// An unparsable time yields -1, which makes the result one millisecond before date.
	return datePart + timeOfDay
}

fun String.formatTimeTwelveHour(): String {
	// The time is parsed in the default time zone and formatted back in it, so the clock time
	// carries over; bad input throws ParseException.
	val d = parseDate(TIME_FORMAT_ISO)
	return d.formatTimeMeridiem()
}

fun String.formatTime12Hour(): String {
	val meridiemFmt = createLowerMeridiemFormat("h:mma")
	val fmt = SimpleDateFormat(TIME_FORMAT_ISO, Locale.getDefault())
	// Example: 15:05:00 gives 3:05pm, because the symbols swap in lowercase am and pm.
	return meridiemFmt.format(fmt.parse(this))
}

fun String.formatTimeHourAmPm(): String {
	val meridiemFmt = createUpperMeridiemFormat("ha")
	val fmt = SimpleDateFormat(TIME_FORMAT_ISO, Locale.getDefault())
	return meridiemFmt.format(fmt.parse(this))
}

private fun createLowerMeridiemFormat(format: String): SimpleDateFormat {
	val meridiemFormat = SimpleDateFormat(format, Locale.getDefault())
	val dfs = DateFormatSymbols(Locale.getDefault())
	dfs.amPmStrings = arrayOf("am", "pm")
	meridiemFormat.dateFormatSymbols = dfs
	return meridiemFormat
}

private fun createUpperMeridiemFormat(format: String): SimpleDateFormat {
	val meridiemFormat = SimpleDateFormat(format, Locale.getDefault())
	val dfs = DateFormatSymbols(Locale.getDefault())
	// The leading space makes h:mma give 3:05 PM rather than 3:05PM.
	dfs.amPmStrings = arrayOf(" AM", " PM")
	meridiemFormat.dateFormatSymbols = dfs
	return meridiemFormat
}

fun createUtcFormat(formatStr: String): SimpleDateFormat {
	val df = SimpleDateFormat(formatStr, Locale.getDefault())
	df.timeZone = TimeZone.getTimeZone("UTC")
	return df
}

// Formats in UTC with a literal trailing Z.
fun Calendar.formatIso8601Utc(): String {
	val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
	dateFormat.timeZone = TimeZone.getTimeZone("UTC")
	return dateFormat.format(time) + "Z"
}

fun MutableList<String>.joinDayNames(style: DateStyle? = null): String {
	if (style == null) {
		// With no style, one day is written in full, two or three in the medium form, and any
		// other count in the SHORT form; an empty list yields an empty string.
		return when(size) {
			1 -> this[0].getDayNameFromString(DateStyle.FULL)
			2, 3 -> joinToString { it.getDayNameFromString(DateStyle.MEDIUM) }
			else -> joinToString { it.getDayNameFromString(DateStyle.SHORT) }
		}
	} else {
		return when {
			size == 1 -> this[0].getDayNameFromString(style)
			else -> joinToString { it.getDayNameFromString(style) }
		}
	}
}

fun daysBetween(start: Date, end: Date): Int {
	val days = end.time - start.time
	// The +1 makes the count inclusive, and partial days are truncated: the same instant gives 1,
	// 36 hours gives 2 and 48 hours gives 3.
	return TimeUnit.DAYS.convert(days, TimeUnit.MILLISECONDS).toInt() + 1
}

fun daysBetweenStrings(firstDate: String, secondDate: String): Int {
	val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
	// UTC keeps both parsed midnights a whole number of days apart, with no daylight-saving shift.
	// The result is negative when secondDate is earlier, and unparsable input returns 0, the same
	// as equal strings.
	fmt.timeZone = TimeZone.getTimeZone("UTC")
	try {
		if (firstDate == secondDate) return 0///equal days dont take a diff,
		val date1 = fmt.parse(firstDate)
		val date2 = fmt.parse(secondDate)
		val daysBetween = date2.time - date1.time
		return TimeUnit.DAYS.convert(daysBetween, TimeUnit.MILLISECONDS).toInt()
	} catch(ex: ParseException) {
		Timber.e(ex)
	}
	return 0
}

/**
 * Checks if a date isn't before another date.
 * @param myTs: first date
 * @param otherTs: second date
 * @return true if myTs is equal or after otherTs, false if myTs is before otherTs
 */
fun isNotBefore(myTs: Date?, otherTs: Date?): Boolean {
	// Joda LocalDate drops the time of day, so two instants on the same calendar day compare as
	// equal and give true.
	return (LocalDate(myTs).compareTo(LocalDate(otherTs)) >= 0)
}

fun Date.isWithinAWeek(): Boolean {
	val timeDifferenceLessThan = DateUtil.timeDifferenceLessThan(Calendar.getInstance().timeInMillis, time, 604800000)
	Timber.d("isWithinAWeek: $timeDifferenceLessThan")
	return timeDifferenceLessThan
}
