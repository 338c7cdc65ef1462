/*
 * Static helpers that format Date, Calendar and epoch-millisecond values as display and API
 * strings, parse such strings back, and do calendar arithmetic against the device clock and
 * default time zone. No state is kept between calls. Each formatting method builds a fresh
 * SimpleDateFormat, most pinned to Locale.US and some to the device locale. The relative-date
 * helpers all start from getToday, so offsets count from the current instant. Most parsers turn
 * bad input into null, and getNights logs it and counts zero, but parseApiTime and the two Joda
 * ISO parsers let the parse exception escape.
 */
package com.galtara.walker.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applandeo.materialcalendarview.CalendarDay;

import com.galtara.walker.R;

import org.joda.time.LocalDate;
import org.joda.time.DateTime;
import org.joda.time.Instant;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtil {
    public static final String YEAR_MONTH_MONTHDAY_AND_12_HOUR_TIME = "yyyy-MM-dd h:mm a";
    public static final String ABRV_MONTH_DAY_YEAR = "MMM d, yyyy";
    public static final String YEAR_MONTH_MONTHDAY = "yyyy-MM-dd";
    public static final String DAY_MON_YEAR_COMMA = "EEE, MMM d";
    public static final String DAY_MON_YEAR_DASH = "EEE - MMM d";
    public static final String MON_DAY = "MMM d";
    public static final String _12HR_FORMAT_HOUR_MINUTE = "h:mm a";
    /**
     * Evaluated in int arithmetic before widening: 12 * 3600 * 1000 = 43,200,000, which fits in an
     * int.
     */
    public static final long TWELVE_HOURS_MILLISECONDS = 12 * 3600 * 1000;
    public static final long TWENTY_FOUR_HOURS_MILLISECONDS = 24 * 3600 * 1000;

    public static final int SECONDS_IN_MINUTE = 60;
    public static final int SECONDS_IN_HOUR = 60 * SECONDS_IN_MINUTE;
    public static final int MILLIS_IN_SECONDS = 1000;
    public static final int MINUTES_IN_HOUR = 60;
    public static final int HOURS_IN_DAY = 24;
    public static final int DAYS_IN_WEEK = 7;

    /**
     * Also computed in int: 1000 * 60 * 60 * 24 * 7 = 604,800,000, below Integer.MAX_VALUE, so
     * adding a much larger factor here would overflow before the value reaches the long.
     */
    public static final long WEEK_IN_MILLISECONDS =
            MILLIS_IN_SECONDS * SECONDS_IN_MINUTE * MINUTES_IN_HOUR * HOURS_IN_DAY * DAYS_IN_WEEK;

    /**
     * Joda formatters are immutable, so this single static instance can be shared by every
     * parseApiTime call. It reads a 24-hour clock with seconds.
     */
    private static final DateTimeFormatter apiTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss"); //Example 13:59:00

    /**
     * Strict comparison of end minus begin. An end before begin gives a negative difference, e.g.
     * begin 5000, end 2000, min 0 gives -3000 < 0, which is true.
     */
    public static boolean timeDifferenceLessThan(long beginMillis, long endMillis,
                                                 long minDifferentInMillis) {
        long diff = endMillis - beginMillis;
        return diff < minDifferentInMillis;
    }


    /**
     * A value of -1 means no skip was recorded and counts as passed. The parameter is a boxed
     * Long, so a null argument throws NullPointerException when unboxed for the comparison.
     */
    public static boolean has12HoursPassedSinceSkip(Long initialSkipTime) {
        if (initialSkipTime == -1)
            return true;

        long currentDateInMillis = Calendar.getInstance().getTime().getTime();
        return timeDifferenceGreaterThan(initialSkipTime, currentDateInMillis, TWELVE_HOURS_MILLISECONDS);
    }

    /**
     * Strict: a difference exactly equal to the threshold returns false, so exactly 43,200,000 ms
     * after a skip does not yet count as twelve hours passed.
     */
    public static boolean timeDifferenceGreaterThan(long beginMillis, long endMillis,
                                                    long minDifferentInMillis) {
        long diff = endMillis - beginMillis;
        return diff > minDifferentInMillis;
    }

    /**
     * Holds the current instant, not midnight, so every getRelativeDate result carries the present
     * time of day.
     */
    @NonNull
    public static Calendar getToday() {
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        calendar.setTime(now);
        return calendar;
    }

    /**
     * Uses the device default time zone, so near midnight the date can differ from one formatted
     * in UTC.
     */
    public static String getTodayAsString() {
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        SimpleDateFormat dateFormatter = new SimpleDateFormat(YEAR_MONTH_MONTHDAY, Locale.US);

        return dateFormatter.format(now);
    }

    @NonNull
    public static Calendar getTomorrow() {
        return getRelativeDate(1);
    }

    /**
     * Compares only year, month and day-of-month, both read through android.text.format.Time in
     * its default zone. Any instant inside tomorrow's local day matches, whatever its time of day.
     */
    public static boolean isTomorrow(long timeInMilliseconds) {
        Time time = new Time();
        time.set(timeInMilliseconds);

        int thenYear = time.year;
        int thenMonth = time.month;
        int thenMonthDay = time.monthDay;

        Calendar tomorrow = Calendar.getInstance(Locale.US);
        // Adding to DATE rolls the month and year over, so on the last day of a month tomorrow
        // becomes the first of the next.
        tomorrow.add(Calendar.DATE, 1);
        // Reuses the same Time object. The fields of the tested instant were copied out above, so
        // overwriting it loses nothing.
        time.set(tomorrow.getTimeInMillis());

        return (thenYear == time.year)
                && (thenMonth == time.month)
                && (thenMonthDay == time.monthDay);
    }

    @NonNull
    public static Calendar getYesterday() {
        return getRelativeDate(-1);
    }

    /**
     * Moves by whole calendar days from now and keeps the clock time. Negative offsets go back,
     * e.g. -1 is this time yesterday.
     */
    @NonNull
    public static Calendar getRelativeDate(int offsetInDays) {
        Calendar calendar = getToday();
        if (offsetInDays != 0) {
            calendar.add(Calendar.DATE, offsetInDays);
        }
        return calendar;
    }

    /**
     * Locale.US makes month and weekday names English whatever the device language is.
     */
    @NonNull
    public static String getRelativeDate(@NonNull String format, int offsetInDays) {
        return new SimpleDateFormat(format, Locale.US).format(getRelativeDate(offsetInDays).getTime());
    }

    /**
     * Mutates and returns the Calendar passed in, so a caller that needs the original must clone
     * it first. Overflow carries into hours and days, e.g. 90 minutes added to 23:00 gives 00:30
     * the next day.
     */
    public static Calendar addMinutesToTime(int minutesToAdd, Calendar time) {
        if (minutesToAdd != 0) {
            time.add(Calendar.MINUTE, minutesToAdd);
        }
        return time;
    }

    @NonNull
    public static String formatEventTime(@NonNull Date date) {
        // The period after MMM is a literal, so every month gets it.
        return new SimpleDateFormat("MMM. dd yyyy", Locale.US).format(date);
    }

    @NonNull
    public static String formatDetailEventTime(@NonNull Date date) {
        return new SimpleDateFormat("EEEE MMM dd, yyyy", Locale.US).format(date);
    }

    @NonNull
    public static String formatEarningTime(@NonNull Date date) {
        return new SimpleDateFormat("MMM dd", Locale.US).format(date);
    }


    public static String formatEarningBottomDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd", Locale.US);
        return sdf.format(date);
    }

    /**
     * Zero-padded hour with no space before the marker, e.g. 09AM. parseSimpleTimeAMPM reads this
     * shape back.
     */
    @NonNull
    public static String getAMPMHourOnly(@NonNull Date date) {
        return new SimpleDateFormat("hha", Locale.US).format(date);
    }

    /**
     * Unpadded hour, a space, then the marker, e.g. 14:00 gives 2 PM. The minutes are dropped.
     */
    public static String getHourOnlyDisplayedTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h a", Locale.US);
        return simpleDateFormat.format(date).toUpperCase();
    }

    @NonNull
    public static String getAMPMTime(@NonNull Date date) {
        // Zero-padded, e.g. 14:05 gives 02:05PM.
        return new SimpleDateFormat("hh:mma", Locale.US).format(date);
    }

    public static String getTimeSpaceAmPm(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.US);
        return simpleDateFormat.format(date).toUpperCase();
    }

    /**
     * The minutes are dropped, not rounded, so 14:59 still gives 2PM.
     */
    public static String getHourAndAmPm(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ha", Locale.US);
        return simpleDateFormat.format(date).toUpperCase();
    }

    public static String getTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mma", Locale.US);
        return simpleDateFormat.format(date).toUpperCase();
    }

    public static String getDateTimeToDisplay(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US);
        return simpleDateFormat.format(date).toUpperCase();
    }

    public static String getAPICompatibleDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return simpleDateFormat.format(date).toUpperCase();
    }

    /**
     * The literal T separates date and time, and ZZZZZ prints the numeric offset of the device
     * default zone. The pattern is the same as getIso8601DateWithTimeZoneOffset, which skips the
     * uppercasing.
     */
    public static String getApiCallDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZZZZZ", Locale.US);
        return simpleDateFormat.format(date).toUpperCase();
    }

    public static String getDisplayDateMonthDayAndYear(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        return simpleDateFormat.format(date).toUpperCase();
    }

    /**
     * Counts whole years elapsed, like an age. The raw year difference drops by one when last's
     * month and day fall earlier in the year than first's. E.g. first in month 6 and last in month
     * 4 three years later gives 3 - 1 = 2. Time of day is ignored.
     */
    public static int getDiffYears(@NonNull Date first, @NonNull Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);

        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);

        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * The calendar uses the default time zone. Locale.US only sets week rules such as the first
     * day of the week.
     */
    public static Calendar getCalendar(@NonNull Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    public static String getDayOfWeek(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE", Locale.US);
        return simpleDateFormat.format(date).toUpperCase();
    }

    /**
     * Two a letters print the same marker as one. Unlike the nearby helpers, the result is not
     * uppercased.
     */
    public static String getEvenSimplerTime(@NonNull Date date) {
        return new SimpleDateFormat("h:mm aa", Locale.US).format(date);
    }

    /**
     * Drops ":00" on the hour. E.g. 14:00 goes to getHourOnlyDisplayedTime and gives 2 PM, while
     * 14:05 goes to getEvenSimplerTime and gives 2:05 PM.
     */
    public static String getDisplayTimeWithIgnoreZero(@NonNull Date date) {
        Calendar dateCalendar = Calendar.getInstance(Locale.US);
        dateCalendar.setTime(date);
        int minutes = dateCalendar.get(Calendar.MINUTE);

        return minutes > 0 ? getEvenSimplerTime(date) : getHourOnlyDisplayedTime(date);
    }

    /**
     * The abbreviated month gets a trailing period unless the full month name is exactly "May".
     * getMonth uses the device locale, so in locales with different month names the period is
     * added for every month.
     */
    public static String getMonthAndFullWeekDay(Date dateResponse) {
        String formatString = getMonth(dateResponse).equals("May") ? "EEEE, MMM d" : "EEEE, MMM. d";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString, Locale.getDefault());
        return simpleDateFormat.format(dateResponse);
    }

    public static String getMonth(Date dateResponse) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        return simpleDateFormat.format(dateResponse);
    }

    @NonNull
    public static String getFullMonthAndDay(Date dateResponse) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM d", Locale.getDefault());
        return simpleDateFormat.format(dateResponse);
    }

    public static String getMonthAndWeekDay(Date dateResponse) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E MMM d", Locale.getDefault());
        return simpleDateFormat.format(dateResponse);
    }

    public static String getMonthAndDay(Date dateResponse) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
        return simpleDateFormat.format(dateResponse);
    }

    /**
     * No padding, e.g. month 3, day 5 gives 3/5.
     */
    public static String getDateDisplayFormatted(Date newDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M/d", Locale.US);
        return simpleDateFormat.format(newDate).toUpperCase();
    }

    public static String getDateEarningFormatted(Date newDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M/d/yy", Locale.US);
        return simpleDateFormat.format(newDate).toUpperCase();
    }

    /**
     * Joda's DateTime(Object) parses ISO 8601 text with or without an offset. Malformed text
     * throws IllegalArgumentException instead of returning null.
     */
    public static Date getDateFromIso8601String(@NonNull String dateString) {
        DateTime dateBuilder = new DateTime(dateString);
        return dateBuilder.toDate();

    }

    /**
     * Same ISO parsing rules as above. Bad input throws IllegalArgumentException.
     */
    public static Date jodaInstantParseStringToDate(String date) {
        return Instant.parse(date).toDate();
    }

    /**
     * Setting DAY_OF_MONTH to 1 keeps the year and month, so the result is the weekday of that
     * month's first day, from 1 to 7.
     */
    public static int getFirstDayOfMonth(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek; //MONDAY == 2, etc.
    }

    /**
     * Returns 28 to 31 and takes leap years into account.
     */
    public static int getNumberOfDaysOfMonth(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The count depends on the default locale's first day of the week and minimal-days rule, so
     * the same month can give a different number on another device.
     */
    public static int getNumberOfWeeksOfMonth(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        return calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    /**
     * Truncates toward zero on the raw millisecond difference: 47 hours gives 1, -47 hours gives
     * -1, and a 23-hour daylight-saving day gives 0.
     */
    public static long getDifferenceDays(@NonNull Date d1, @NonNull Date d2) {
        long diff = d2.getTime() - d1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * From 1 to 365, or to 366 in a leap year.
     */
    public static int getDayNumber(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * LocalDate takes the instant in the default zone and keeps only its date.
     */
    public static LocalDate getLocalDateFromCalendarDay(CalendarDay currentCalendarDay) {
        return new LocalDate(currentCalendarDay.getCalendar().getTime());
    }

    public static LocalDate getLocalDateFromCalendar(Calendar currentCalendarDay) {
        return new LocalDate(currentCalendarDay.getTime());
    }

    /**
     * Counts month boundaries and ignores days. E.g. from month index 11 of one year to index 0 of
     * the next gives 12 + 0 - 11 = 1 even if the dates are a day apart. Calendar.MONTH is
     * zero-based, but that cancels out in the difference.
     */
    public static int getNumberOfMonthsBetweenDates(Date firstDate, Date lastDate) {
        Calendar firstCal = Calendar.getInstance();
        firstCal.setTime(firstDate);
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTime(lastDate);
        int yearDiff = (lastCal.get(Calendar.YEAR) - firstCal.get(Calendar.YEAR)) * 12;
        return yearDiff + lastCal.get(Calendar.MONTH) - firstCal.get(Calendar.MONTH);
    }


    /**
     * Uses the device locale, so month names follow the device language.
     */
    @NonNull
    public static String getMonthAndDayYear(@NonNull Date date) {
        return new SimpleDateFormat(ABRV_MONTH_DAY_YEAR, Locale.getDefault()).format(date);
    }

    public static String getThreeLetterWeekDayAndMonthDay(Date day) {
        return simpleDateFormat(DAY_MON_YEAR_DASH).format(day);
    }

    public static String getThreeLetterWeekDayAndMonthDayComma(Date day) {
        return simpleDateFormat(DAY_MON_YEAR_COMMA).format(day);
    }

    /**
     * @return e.g. rd or st
     */
    @NonNull
    public static String getOrdinalIndicator(int date) {
        // Selector 0 covers the teens 11 to 13 (also 111 to 113) and falls through to "th".
        // Otherwise the last digit decides: 21 gives st, 22 gives nd, 113 gives th. A negative
        // input keeps its sign in Java's remainder and gives th.
        switch (date % 100 >= 11 && date % 100 <= 13 ? 0 : date % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
        }
        return "th";
    }

    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // useDaylightTime says whether the zone observes daylight saving at all, not whether it
        // does today. For such zones the short daylight name is returned in every season. Style 0
        // is TimeZone.SHORT.
        return tz.getDisplayName(tz.useDaylightTime(), 0);
    }

    /**
     * Compares local calendar dates by their yyyyMMdd text in the default zone, ignoring the time
     * of day.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        SimpleDateFormat dateForm = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String date1FormField = dateForm.format(date1);
        String date2FormField = dateForm.format(date2);
        return date1FormField.equals(date2FormField);
    }

    /**
     * Gives today at the given hour with minutes and seconds zeroed, while milliseconds keep their
     * current value. Hours outside 0 to 24 return null. 24 is accepted, and the lenient calendar
     * rolls it to the midnight that starts the next day.
     */
    @Nullable
    public static Date getDateWithHourOfDay(int hourOfDay) {
        if (hourOfDay < 0 || hourOfDay > 24) {
            return null;
        }

        GregorianCalendar gCal = new GregorianCalendar();
        gCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        gCal.set(Calendar.MINUTE, 0);
        gCal.set(Calendar.SECOND, 0);
        return gCal.getTime();
    }

    /**
     * Maps Calendar.SUNDAY through SATURDAY (1 to 7) to short localized names from string
     * resources. Any other value returns an empty string.
     */
    public static String parseWeekday(Context context, int weekday) {
        String day = "";
        switch (weekday) {
            case Calendar.SUNDAY:
                day = context.getString(R.string.sunday_abr);
                break;
            case Calendar.MONDAY:
                day = context.getString(R.string.monday_abr);
                break;
            case Calendar.TUESDAY:
                day = context.getString(R.string.tuesday_abr);
                break;
            case Calendar.WEDNESDAY:
                day = context.getString(R.string.wednesday_abr);
                break;
            case Calendar.THURSDAY:
                day = context.getString(R.string.thursday_abr);
                break;
            case Calendar.FRIDAY:
                day = context.getString(R.string.friday_abr);
                break;
            case Calendar.SATURDAY:
                day = context.getString(R.string.saturday_abr);
                break;
        }
        return day;
    }

    public static int getNights(String checkIn, String checkout) {
        SimpleDateFormat myFormat = new SimpleDateFormat(YEAR_MONTH_MONTHDAY, Locale.US);
        myFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        long difference = 0;
        try {
            Date d1 = myFormat.parse(checkIn);
            Date d2 = myFormat.parse(checkout);
            difference = d2.getTime() - d1.getTime();
            // Whole days between the dates, parsed in UTC so a daylight-saving change does not
            // shorten a day; checkout before check-in gives a negative count.
            difference = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

        } catch (ParseException e) {
            // If either date fails to parse, difference stays at its initial 0, so bad input reads
            // as zero nights.
            Timber.e(e);
        }
        return (int) difference;
    }

    /**
     * Only time fields are set, so the date part is the epoch day in the default zone. Text after
     * a valid prefix is ignored, and an unreadable start returns null.
     */
    @Nullable
    public static Date parseTime(@NonNull String time) {
        DateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.US);
        Date date;

        try {
            date = df.parse(time);
        } catch (ParseException ex) {
            date = null;
        }
        return date;
    }

    /**
     * Null or empty input returns null. Malformed text throws IllegalArgumentException from Joda.
     * Missing date fields default to the epoch day.
     */
    @Nullable
    public static DateTime parseApiTime(@Nullable String time) {
        if (TextUtils.isEmpty(time))
            return null;
        return apiTimeFormatter.withLocale(Locale.US).parseDateTime(time);
    }

    /**
     * Gives midnight in the default zone. Unparseable text is swallowed by the empty catch and
     * returns null.
     */
    @Nullable
    public static Date parseDate(@NonNull String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date parsed = null;

        try {
            parsed = format.parse(date);
        } catch (ParseException e) {
        }

        return parsed;
    }

    /**
     * The inverse of getAMPMHourOnly: reads an hour and marker such as 09PM on the epoch day, or
     * returns null.
     */
    @Nullable
    public static Date parseSimpleTimeAMPM(@NonNull String date) {
        DateFormat format = new SimpleDateFormat("hha", Locale.US);
        Date parsed;

        try {
            parsed = format.parse(date);
        } catch (ParseException e) {
            parsed = null;
        }

        return parsed;
    }

    /**
     * Reads a 24-hour hour on the epoch day, or returns null.
     */
    @Nullable
    public static Date parseSimple24HTime(@NonNull String date) {
        DateFormat format = new SimpleDateFormat("HH", Locale.US);
        Date parsed;

        try {
            parsed = format.parse(date);
        } catch (ParseException e) {
            parsed = null;
        }

        return parsed;
    }

    /**
     * Returns a new instance on each call, so no formatter is shared between threads. It uses the
     * device locale, unlike the many Locale.US helpers.
     */
    public static SimpleDateFormat simpleDateFormat(String format) {
        return new SimpleDateFormat(format, Locale.getDefault());
    }

    public static String getDayAndMonthDay(Date dateResponse) {
        return simpleDateFormat(MON_DAY).format(dateResponse);
    }

    public static String getIso8601Date(@NonNull Date dateTime) {
        // The trailing Z is a quoted literal. Fields are formatted in UTC, and
        // seconds are omitted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(dateTime);
    }

    /**
     * Keeps the device default zone and prints its offset, whereas getIso8601Date converts to UTC.
     */
    public static String getIso8601DateWithTimeZoneOffset(@NonNull Date dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
        return sdf.format(dateTime);
    }

    /**
     * Produces the same HH:mm:ss shape that apiTimeFormatter reads, so parseApiTime can parse the
     * result back.
     */
    public static String getApiCallTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        return simpleDateFormat.format(date).toUpperCase();
    }
}
