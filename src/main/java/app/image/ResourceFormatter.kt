/*
 * Builds strings from resources: each looks up a format, quantity or label string and fills it
 * with String.format or concatenation. The ...WithArgs and ...WithIds pairs skip format when no
 * arguments are passed, so the template comes back exactly as stored. The Ids variants first
 * resolve each argument id to its string. The date helpers use the today string for the current
 * day.
 */
package app.image

import android.content.res.Resources
import android.text.format.DateUtils
import com.galtara.walker.R
import app.util2.formatDayMonth
import app.util2.formatRelativeDay
import java.util.Date

fun Resources.formatString(formatStringId: Int, value: Any): String {
    val fmtString = getString(formatStringId)
    return fmtString.format(value)
}

fun Resources.formatStringWithArgs(fmtId: Int, vararg values: String): String {
    // With no values the raw string is returned unformatted, so an escape like %% stays as
    // written.
    return if (values.isEmpty()) {
        getString(fmtId)
    } else {
        getString(fmtId).format(*values)
    }
}

fun Resources.formatTemplateWithArgs(fmt: String, vararg values: String): String {
    return if (values.isEmpty()) {
        fmt
    } else {
        fmt.format(*values)
    }
}

fun Resources.formatStringWithIds(fmtId: Int, vararg valueIds: Int): String {
    return if (valueIds.isEmpty()) {
        getString(fmtId)
    } else {
        val values = valueIds.map { getString(it) }.toTypedArray()
        getString(fmtId).format(*values)
    }
}

fun Resources.formatTemplateWithIds(fmt: String, vararg valueIds: Int): String {
    return if (valueIds.isEmpty()) {
        fmt
    } else {
        val values = valueIds.map { getString(it) }.toTypedArray()
        return fmt.format(*values)
    }
}

fun Resources.formatPluralString(formatPluralStringId: Int, value: Int): String {
    // The plural form is picked by value, and then value is also substituted, e.g. value 3 with a
    // "%d walks" form gives "3 walks".
    val fmtString = getQuantityString(formatPluralStringId, value)
    return fmtString.format(value)
}

fun Resources.formatDateLabel(date: Date, prependAt: Boolean): String {
    val dateStr = if (DateUtils.isToday(date.time)) getString(R.string.today) else date.formatDayMonth()
    // The token_at string is appended after the date, not placed before it.
    return dateStr + if (prependAt) getString(R.string.token_at) else ""
}

fun Resources.formatFirstDateLabel(dates: List<Date>, prependAt: Boolean = true): String {
    return if (dates.isNotEmpty()) formatDateLabel(dates[0], prependAt) else ""
}

/**
 * Joins the dates with the listComma separator; a single date is shown relative to today.
 * When finalLabel is given, it is appended after the listAnd token.
 */
fun Resources.joinDateLabels(dates: List<Date>,
                     finalLabel: String? = null,
                     listComma: Int = R.string.token_comma,
                     listAnd: Int = R.string.token_at,
                     getDayStr: (Date) -> String = { date -> date.formatDayMonth() }): String {
    return when {
        // A single date ignores finalLabel and getDayStr and uses formatRelativeDay. A null result
        // becomes an empty string.
        dates.size == 1 -> dates[0].formatRelativeDay(getString(R.string.today)) ?: ""
        dates.isEmpty() -> ""
        else -> {
            val comma = getString(listComma)
            val dateStr = StringBuilder()
            for (date in dates) {
                val dayStr = getDayStr(date)
                dateStr.append(dayStr + comma)
            }

            // Each day was followed by the separator, so the trailing one is cut: with ", " three
            // days build "a, b, c, " and end as "a, b, c".
            val dateListStr = dateStr.toString().dropLast(comma.length)

            if (finalLabel != null) {
                dateListStr + getString(listAnd) + finalLabel
            } else {
                dateListStr
            }
        }
    }
}

fun Resources.getPluralString(formatPluralStringId: Int, value: Int): String {
    return getQuantityString(formatPluralStringId, value)
}
