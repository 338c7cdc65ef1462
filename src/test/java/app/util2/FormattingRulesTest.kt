/*
 * Robolectric tests that pin down the formatting helpers' outputs for money, day counts,
 * durations, times of day, ISO dates, day-name lists and index checks.
 */
package app.util2

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormattingRulesTest {

    @Before
    fun usLocale() {
        // A fixed US default locale keeps separators, the dollar sign and day names the same on
        // any machine.
        Locale.setDefault(Locale.US)
    }

    @Test
    fun moneyFromCentsAndSteps() {
        assertEquals("12.34", formatCents(1234))
        assertEquals("$1,234.50", formatUsdCurrency(1234.5f))
        assertEquals("$13", formatWholeDollars(12.6f))
        // Halves round to even: 1.25 goes down, 1.75 goes up.
        assertEquals(1.0, roundToStep(1.25, 0.5), 0.0)
        assertEquals(2.0, roundToStep(1.75, 0.5), 0.0)
    }

    @Test
    fun dayCountsDurationsAndTimesOfDay() {
        // Date(0) to itself counts 1 and one day later counts 2, so both end days count, while the
        // string form gives 2 for the 1st to the 3rd and 0 when it cannot parse.
        assertEquals(1, daysBetween(Date(0), Date(0)))
        assertEquals(2, daysBetween(Date(0), Date(86_400_000)))
        assertEquals(2, daysBetweenStrings("2024-01-01", "2024-01-03"))
        assertEquals(0, daysBetweenStrings("not", "dates"))
        assertEquals("30m", formatDuration(1800))
        assertEquals("1h, 30m", formatDuration(5400))
        // Exactly 86400 seconds still reads 24h; 90000, a day and an hour, reads only 1d.
        assertEquals("24h", formatDuration(86400))
        assertEquals("1d", formatDuration(90000))
        // 14 h and 30 min is 50,400,000 + 1,800,000 ms; without seconds the string is rejected
        // with -1.
        assertEquals(52_200_000L, "14:30:00".parseTimeOfDayMillis())
        assertEquals(-1L, "14:30".parseTimeOfDayMillis())
        val epoch = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = 0 }
        assertEquals("1970-01-01T00:00:00Z", epoch.formatIso8601Utc())
    }

    @Test
    fun dayNamesShortenAsTheListGrows() {
        assertEquals("Monday", mutableListOf("1").joinDayNames())
        assertEquals("Mon, Wed", mutableListOf("1", "3").joinDayNames())
        assertEquals("M, Tu, W, Th", mutableListOf("1", "2", "3", "4").joinDayNames())
        assertEquals(IndexCheckResult.TOO_LARGE, emptyList<Int>().validateIndex(0))
        assertEquals(IndexCheckResult.TOO_SMALL, listOf(1).validateIndex(-1))
    }
}
