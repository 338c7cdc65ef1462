/*
 * Formats a duration as zero-padded minutes and seconds, with a leading minus in the status bar.
 * 125000 ms gives "02:05", or "-02:05", and 100 minutes gives "100:00".
 */
package co.lorbemex.android;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class MinutesSecondsFormatter {

    public static String formatDuration(long durationInMillis, boolean isInStatusBar) {
        TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        return String.format(
                Locale.getDefault(),
                "%s%02d:%02d",
                (isInStatusBar) ? "-" : "",
                milliseconds.toMinutes(durationInMillis),
                milliseconds.toSeconds(durationInMillis)
                        - TimeUnit.MINUTES.toSeconds(milliseconds.toMinutes(durationInMillis)));
    }
}
