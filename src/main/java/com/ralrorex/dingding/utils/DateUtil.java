/*
 * All duration formatters feed milliseconds to SimpleDateFormat as a time of day in GMT, so fields
 * wrap like a clock: HH after 23 and mm after 59. The countdown variants differ only in rounding
 * up to whole seconds and in letting minutes run on.
 */
package com.ralrorex.dingding.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and countdown formatting.
 */
public class DateUtil {

    /** Formats a date with the pattern, in the local time zone. */
    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** Formats a length of time in milliseconds (e.g. a play position) with the pattern. */
    public static String getStringByFormat(long milliseconds, String format) {
        return formatDuration(milliseconds, format);
    }

    /** Countdown text: the remaining milliseconds with the pattern. */
    public static String getStringByFormatHour2(long milliseconds, String format) {
        return formatDuration(milliseconds, format);
    }

    /** Countdown text rounded up to the whole second, so a 10 s countdown shows 10 ... 1. */
    public static String getStringByFormatHour3(long milliseconds, String format) {
        // E.g. 9,001 ms becomes 10,000 ms and shows 00:10 with mm:ss; exact seconds and 0 are
        // unchanged.
        return formatDuration((milliseconds + 999) / 1000 * 1000, format);
    }

    /** Countdown text rounded up to the whole second; minutes go past 59 instead of wrapping. */
    public static String getStringByFormatHour4(long milliseconds, String format) {
        long seconds = (milliseconds + 999) / 1000;
        // Only from one hour on can mm wrap, so only then are the total minutes printed by hand
        // and the rest of the pattern formatted normally.
        if (seconds >= 3600 && format.startsWith("mm")) {
            // E.g. 3,725,000 ms with mm:ss: 3725 s is 62 minutes, then ":05", giving "62:05".
            return String.format(Locale.getDefault(), "%02d", seconds / 60) + formatDuration(seconds * 1000, format.substring(2));
        }
        return formatDuration(seconds * 1000, format);
    }

    /** Remaining time as mm:ss, or HH:mm:ss from one hour on. */
    public static String getTimeDescription2(long milliseconds) {
        // From 24 hours on, HH wraps back to 00.
        return formatDuration(milliseconds, milliseconds >= 3600 * 1000 ? "HH:mm:ss" : "mm:ss");
    }

    private static String formatDuration(long milliseconds, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return dateFormat.format(new Date(milliseconds));
    }
}
