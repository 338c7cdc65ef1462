/*
 * Turns a count of seconds into a coarse label of whole hours or whole minutes, using US number
 * formatting and singular or plural resource words.
 */
package co.lorbemex.android

import androidx.fragment.app.FragmentActivity

import java.util.Locale

import kotlin.math.max

internal object DurationFormatter {

    fun formatDuration(seconds: Int, context: FragmentActivity): String {
        // Integer division truncates: 3599 seconds gives 59 minutes, 3600 gives 1 hour, and 7199
        // still gives 1 hour.
        val minutes: Int = seconds / 60
        val hours: Int = minutes / 60
        return if (minutes >= 60) {
            // hours is at least 1 here because minutes is at least 60, so exactly one hour takes
            // the singular word.
            if (hours <= 1) {
                String.format(
                    Locale.US,
                    "%d %s",
                    hours,
                    context.getString(R.string.ujet_time_hour)
                )
            } else {
                String.format(
                    Locale.US,
                    "%d %s",
                    hours,
                    context.getString(R.string.ujet_time_hours)
                )
            }
        } else {
            // Anything under a minute, including zero or negative input, is clamped to 1; for
            // example, 30 seconds gives one minute.
            val adjMinutes: Int = max(1, minutes)
            if (adjMinutes <= 1) {
                String.format(
                    Locale.US,
                    "%d %s",
                    adjMinutes,
                    context.getString(R.string.ujet_time_minute)
                )
            } else {
                String.format(
                    Locale.US,
                    "%d %s",
                    adjMinutes,
                    context.getString(R.string.ujet_time_minutes)
                )
            }
        }
    }
}
