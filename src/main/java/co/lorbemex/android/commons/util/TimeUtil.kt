/*
 * Parses server timestamps by trying several ISO 8601 patterns in order. It formats dates back in
 * the second pattern, using UTC and an English locale.
 */
package co.lorbemex.android.commons.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads and writes the server's ISO 8601 times (UTC, 'Z' suffix).
 */
object TimeUtil {

    private val patterns = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX"
    )

    /**
     * SimpleDateFormat is not thread-safe, so a fresh one is built for each use.
     */
    private fun format(pattern: String): SimpleDateFormat =
        SimpleDateFormat(pattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Null for a null or unparseable time.
     */
    @JvmStatic
    fun parseTime(time: String?): Date? {
        if (time == null) return null
        for (pattern in patterns) {
            try {
                // The first pattern that parses wins. A time without milliseconds fails the first
                // pattern and matches the second.
                return format(pattern).parse(time)
            } catch (e: ParseException) {
            }
        }
        return null
    }

    @JvmStatic
    fun getUjetServerFormat(date: Date): String = format(patterns[1]).format(date)
}
