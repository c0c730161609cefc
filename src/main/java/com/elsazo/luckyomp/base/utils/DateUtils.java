/*
 * All formatting goes through one private helper that builds a new Locale.CHINA SimpleDateFormat
 * per call, in the device's time zone. Parsing funnels through parseToMillis, which takes a digit
 * string as epoch milliseconds or tries each PARSE_PATTERNS entry strictly via toMillis. The
 * String overloads treat a result of 0 as failure. Day and month bounds are built as text:
 * toDayBoundary appends a fixed time to a date, and getDayStartEndTime and getMonthTimeBound feed
 * it formatDay output.
 */
package com.elsazo.luckyomp.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and time formatting for the screens and the request bounds sent to the server. Server
 * times are "yyyy-MM-dd HH:mm:ss" strings (or millisecond strings); shift times are "HH:mm".
 */
public final class DateUtils {
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_TIME = "HH:mm";
    /**
     * A fixed 24 hours; getDaysBetween rounds, so a 23- or 25-hour day across a clock change still
     * counts as one.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /** Date-time forms the server and the app write, tried in this order. */
    private static final String[] PARSE_PATTERNS = {PATTERN_DATE_TIME, "yyyy-MM-dd HH:mm", "yyyy.MM.dd HH:mm:ss",
            "yyyy.MM.dd HH:mm", "yyyy/MM/dd HH:mm:ss", PATTERN_DATE, "yyyy.MM.dd", "yyyy/MM/dd"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, where SUNDAY is 1, so index 0 is Sunday.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtils() {
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Milliseconds of a millisecond string or of a date-time in one of the known forms; 0 if none fits. */
    public static long parseToMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String value = time.trim();
        if (TextUtils.isDigitsOnly(value)) {
            // A digit-only string is taken as epoch milliseconds, e.g. "1703318400000", and the
            // check runs first so such strings never reach the patterns.
            return Long.parseLong(value);
        }
        // Longer patterns come first because DateFormat.parse(String) ignores trailing text.
        // Otherwise "2024-12-23 15:26:31" would also match "yyyy-MM-dd" and lose its time.
        for (String pattern : PARSE_PATTERNS) {
            long millis = toMillis(value, pattern);
            if (millis != 0) {
                return millis;
            }
        }
        return 0;
    }

    /** Milliseconds of a time written in the given pattern; 0 when it does not parse. */
    public static long toMillis(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict mode rejects out-of-range fields such as "2024-13-40" instead of rolling them
        // into a later date.
        format.setLenient(false);
        try {
            Date date = format.parse(time.trim());
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** "HH:mm" of a moment. */
    public static String formatTime(long millis) {
        return format(millis, PATTERN_TIME);
    }

    /** "HH:mm" of a server time; "" when it does not parse. */
    public static String formatTime(String time) {
        long millis = parseToMillis(time);
        return millis == 0 ? "" : formatTime(millis);
    }

    /** Rewrites a time from one pattern to another; "" when it does not parse. */
    public static String formatTime(String time, String inPattern, String outPattern) {
        long millis = toMillis(time, inPattern);
        return millis == 0 ? "" : format(millis, outPattern);
    }

    /** "yyyy-MM-dd HH:mm:ss" of a moment. */
    public static String formatDateTime(long millis) {
        return format(millis, PATTERN_DATE_TIME);
    }

    /** "yyyy-MM-dd HH:mm:ss" of a server time; "" when it does not parse. */
    public static String formatDateTime(String time) {
        long millis = parseToMillis(time);
        return millis == 0 ? "" : formatDateTime(millis);
    }

    /** "yyyy-MM-dd" of a moment. */
    public static String formatDate(long millis) {
        return format(millis, PATTERN_DATE);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** The date as shown above a day's statistics, e.g. "2024年12月23日". */
    public static String formatDisplayDate(long millis) {
        return format(millis, "yyyy年MM月dd日");
    }

    /** The day of a moment as "yyyy-MM-dd", the form toDayBoundary reads. */
    public static String formatDay(long millis) {
        return format(millis, PATTERN_DATE);
    }

    /** The weekday name of a moment, e.g. "星期一". */
    public static String formatWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "HH:mm" of a picked time, the form of a shift's start and end. */
    public static String formatHourMinute(long millis) {
        return formatTime(millis);
    }

    /** Minutes since midnight of an "HH:mm" time; 0 when it does not parse. */
    public static int toMinutes(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        try {
            // "08:30" gives 510 and "9" gives 540. Fields are not range-checked, so "25:99" gives
            // 1599.
            return Integer.parseInt(parts[0].trim()) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A span of minutes as hours and minutes, e.g. 485 gives "8小时5分钟" and 540 "9小时". */
    public static String formatWorkingHours(int minutes) {
        // Negative input gives negative parts: -30 has 0 hours and a rest of -30, so it prints as
        // "-30分钟".
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return rest + "分钟";
        }
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }

    /**
     * The first or last second of a day, "yyyy-MM-dd 00:00:00" or "yyyy-MM-dd 23:59:59". The day
     * is the date part of the given text, which may already carry a time.
     */
    public static String toDayBoundary(String date, boolean start) {
        String day = date == null ? "" : date.trim();
        int space = day.indexOf(' ');
        // "2024-12-23 08:00:00" with start false gives "2024-12-23 23:59:59". Null or blank input
        // gives only the time part, " 23:59:59".
        if (space > 0) {
            day = day.substring(0, space);
        }
        return day + (start ? " 00:00:00" : " 23:59:59");
    }

    /** The first and last second of the day of a millisecond string, index 0 start and 1 end. */
    public static List<String> getDayStartEndTime(String millis) {
        // parseToMillis accepts date-time text here as well. Text it cannot read becomes 0, and so
        // gives the epoch's day in the device time zone.
        String day = formatDay(parseToMillis(millis));
        List<String> bounds = new ArrayList<>(2);
        bounds.add(toDayBoundary(day, true));
        bounds.add(toDayBoundary(day, false));
        return bounds;
    }

    /**
     * A bound of a month: its first day when firstDay is true, else its last day, at 00:00:00 when
     * startOfDay is true, else at 23:59:59.
     */
    public static String getMonthTimeBound(int year, int month, boolean firstDay, boolean startOfDay) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields so only the date set next counts. month is 1-based here and
        // becomes Calendar's 0-based month.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        if (!firstDay) {
            // getActualMaximum follows leap years: year 2024, month 2 gives the 29th.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return toDayBoundary(formatDay(calendar.getTimeInMillis()), startOfDay);
    }

    /** Whole calendar days from the day of start to the day of end. */
    public static long getDaysBetween(long start, long end) {
        // Both ends move to midnight first, then the difference is divided and rounded, so 23:00
        // one day to 01:00 the next gives 1.
        return Math.round((getStartTimeOf(end) - getStartTimeOf(start)) / (double) DAY_MILLIS);
    }

    /** Midnight of the day a moment falls on. */
    public static long getStartTimeOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // HOUR_OF_DAY rather than HOUR, so afternoon times drop to midnight instead of noon.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The default start of a card's time range: midnight today. */
    public static long getDefaultStartTime() {
        // Follows the device clock and time zone.
        return getStartTimeOf(System.currentTimeMillis());
    }
}
