package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date parsing, formatting and comparison. Dates travel to and from the server as
 * "yyyy-MM-dd HH:mm:ss" (plain dates as "yyyy-MM-dd"); fields named *Utc hold UTC times and are
 * shown in the device's time zone. A text that does not parse gives null (or "" when formatted).
 */
public class DateUtils {

    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    public static final String DISPLAY_DATE_FORMAT = "dd/MM/yyyy";
    public static final String DISPLAY_DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm";
    public static final String TIME_FORMAT = "HH:mm";

    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;

    // ---- parsing ----

    /** Parses with the given pattern; null for an empty or unparsable text. */
    public static Date parseDate(String date, String pattern) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Parses a server date, with or without its time part. */
    public static Date parseDate(String date) {
        Date parsed = parseDate(date, SERVER_FORMAT);
        return parsed != null ? parsed : parseDate(date, SERVER_DATE_FORMAT);
    }

    public static Date parse(String date) {
        return parseDate(date);
    }

    public static Date parse(String date, String pattern) {
        return parseDate(date, pattern);
    }

    /** Parses a server time given in UTC. */
    public static Date parseUtc(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : new String[]{SERVER_FORMAT, SERVER_DATE_FORMAT}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static long parseToMillis(String date) {
        Date parsed = parseDate(date);
        return parsed != null ? parsed.getTime() : 0L;
    }

    public static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar toCalendar(String date, String pattern) {
        return toCalendar(parseDate(date, pattern));
    }

    public static Calendar parseCalendar(String date) {
        return toCalendar(parseDate(date));
    }

    public static Calendar toCalendar(String date) {
        return toCalendar(parseDate(date));
    }

    public static Calendar parseCalendar(String date, String pattern) {
        return toCalendar(parseDate(date, pattern));
    }

    public static Date fromTimestamp(long millis) {
        return new Date(millis);
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    public static boolean isValidDate(String date) {
        return parseDate(date) != null;
    }

    public static boolean isValid(String date) {
        return isValidDate(date);
    }

    /** True for no date at all or the server's empty date (all zeros). */
    public static boolean isEmptyDate(String date) {
        return TextUtils.isEmpty(date) || date.startsWith("0000-00-00");
    }

    // ---- formatting ----

    public static String format(Date date, String pattern) {
        if (date == null || TextUtils.isEmpty(pattern)) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The date in the server's format. */
    public static String format(Date date) {
        return format(date, SERVER_FORMAT);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(Date date) {
        return format(date, SERVER_FORMAT);
    }

    /** A UTC server time shown as a local date. */
    public static String formatDate(String utcDate) {
        return format(parseUtc(utcDate), DISPLAY_DATE_FORMAT);
    }

    /** A server date shown with the given pattern. */
    public static String format(String date, String pattern) {
        return formatDate(date, pattern);
    }

    /** A server date shown with the given pattern. */
    public static String formatDate(String date, String pattern) {
        return format(parseDate(date), pattern);
    }

    /** A date in one pattern rewritten in another; "" when it does not parse. */
    public static String formatDate(String date, String sourcePattern, String targetPattern) {
        return format(parseDate(date, sourcePattern), targetPattern);
    }

    public static String reformatDate(String date, String sourcePattern, String targetPattern) {
        return formatDate(date, sourcePattern, targetPattern);
    }

    public static String reformat(String date, String sourcePattern, String targetPattern) {
        return formatDate(date, sourcePattern, targetPattern);
    }

    public static String convert(String date, String sourcePattern, String targetPattern) {
        return formatDate(date, sourcePattern, targetPattern);
    }

    public static String convertDate(String date, String sourcePattern, String targetPattern) {
        return formatDate(date, sourcePattern, targetPattern);
    }

    public static String convertFormat(String date, String sourcePattern, String targetPattern) {
        return formatDate(date, sourcePattern, targetPattern);
    }

    /** The day name of a server date (pattern "EEEE", for instance), taken from the first pattern. */
    public static String translateDay(String date, String sourcePattern, String targetPattern) {
        return formatDate(date, sourcePattern, targetPattern);
    }

    public static String formatDayName(String date, String sourcePattern, String targetPattern) {
        return formatDate(date, sourcePattern, targetPattern);
    }

    public static String formatDateWithPattern(String date, String pattern) {
        return formatDate(date, pattern);
    }

    /** The header of a group of items: the server date with the given pattern, or "-". */
    public static String formatHeaderDate(String date, String pattern) {
        String text = formatDate(date, pattern);
        return text.isEmpty() ? "-" : text;
    }

    public static String formatDateRange(String date, String sourcePattern, String targetPattern) {
        return formatDate(date, sourcePattern, targetPattern);
    }

    public static String formatDateTime(Date date) {
        return format(date, DISPLAY_DATE_TIME_FORMAT);
    }

    /** A UTC server time shown as local date and time. */
    public static String formatDateTime(String utcDate) {
        return format(parseUtc(utcDate), DISPLAY_DATE_TIME_FORMAT);
    }

    /** A server date (date and time) shown with the given pattern. */
    public static String formatDateTime(String date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String formatUtcDate(String utcDate) {
        return formatDateTime(utcDate);
    }

    public static String formatLocal(String utcDate) {
        return formatDateTime(utcDate);
    }

    public static String formatDisplayDate(String date) {
        return formatDate(date, DISPLAY_DATE_FORMAT);
    }

    public static String toDisplayDate(String date) {
        return formatDisplayDate(date);
    }

    /** The time part of a server date, "HH:mm". */
    public static String formatTimeDisplay(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            parsed = parseDate(date, "HH:mm:ss");
        }
        if (parsed == null) {
            parsed = parseDate(date, TIME_FORMAT);
        }
        return format(parsed, TIME_FORMAT);
    }

    /** The time of a date in the given pattern, "HH:mm". */
    public static String formatTime(String date, String pattern) {
        return format(parseDate(date, pattern), TIME_FORMAT);
    }

    public static String formatTime(int hour, int minute) {
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }

    /** Minutes as "H:mm". */
    public static String formatDuration(int minutes) {
        return String.format(Locale.getDefault(), "%d:%02d", minutes / 60, Math.abs(minutes % 60));
    }

    /** Month (0-based) and year with the given pattern, such as "MMMM yyyy". */
    public static String formatMonthYear(int month, int year, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return format(calendar.getTime(), pattern);
    }

    /** A user-info value: 1 shows a server date as a date, 2 as date and time. */
    public static String formatValue(String value, int type) {
        String text = type == 2 ? formatDate(value, DISPLAY_DATE_TIME_FORMAT) : formatDate(value, DISPLAY_DATE_FORMAT);
        return text.isEmpty() ? value : text;
    }

    /**
     * How long ago a UTC time was: "now" under a minute, then minutes, hours and days, and the
     * date itself after a week.
     */
    public static String formatRelativeDate(String utcDate) {
        Date date = parseUtc(utcDate);
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return StringUtils.translate("NOW");
        }
        if (diff < 60 * MINUTE) {
            return (diff / MINUTE) + " min";
        }
        if (diff < DAY) {
            return (diff / (60 * MINUTE)) + " h";
        }
        if (diff < 7 * DAY) {
            return (diff / DAY) + " d";
        }
        return format(date, DISPLAY_DATE_FORMAT);
    }

    public static String now() {
        return formatServer(new Date(), SERVER_FORMAT);
    }

    public static String currentDate() {
        return formatServer(new Date(), SERVER_DATE_FORMAT);
    }

    public static String formatForServer(Date date) {
        return formatServer(date, SERVER_FORMAT);
    }

    public static String toServerDate(Date date) {
        return formatServer(date, SERVER_FORMAT);
    }

    /** Formats with Latin digits, as the server expects; "" for no date. */
    private static String formatServer(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** First day of the month (0-based) as a server date. */
    public static String getMonthStartDate(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return format(calendar.getTime(), SERVER_DATE_FORMAT);
    }

    public static String getMonthEndDate(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime(), SERVER_DATE_FORMAT);
    }

    // ---- calendar arithmetic ----

    public static Date addDays(Date date, int days) {
        Calendar calendar = toCalendar(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    public static int dayOfYear(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_YEAR);
    }

    public static int getDayOfWeek(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_WEEK);
    }

    /** 0 for Monday up to 6 for Sunday. */
    public static int weekdayIndex(Date date) {
        return (getDayOfWeek(date) + 5) % 7;
    }

    public static int getWeekOfYear(Date date) {
        return toCalendar(date).get(Calendar.WEEK_OF_YEAR);
    }

    /** Week of the year of a server date; -1 when it does not parse. */
    public static int getWeekOfDay(String date) {
        Date parsed = parseDate(date);
        return parsed == null ? -1 : getWeekOfYear(parsed);
    }

    /** The first day (start of the week) of a week of a year. */
    public static Date getWeekStart(int week, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, week);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTime();
    }

    public static Date getDateOfWeek(int week, int year) {
        return getWeekStart(week, year);
    }

    public static int monthsBetween(Date from, Date to) {
        Calendar start = toCalendar(from);
        Calendar end = toCalendar(to);
        return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    }

    public static long millisBetween(Date from, Date to) {
        return to.getTime() - from.getTime();
    }

    public static long differenceInMillis(Date from, Date to) {
        return millisBetween(from, to);
    }

    public static long getDifferenceMillis(Date from, Date to) {
        if (from == null || to == null) {
            return 0L;
        }
        return millisBetween(from, to);
    }

    // ---- comparisons ----

    public static boolean isAfter(Date date, Date other) {
        return date != null && other != null && date.after(other);
    }

    public static boolean isBefore(Date date, Date other) {
        return date != null && other != null && date.before(other);
    }

    public static boolean isAfter(Calendar date, Calendar other) {
        return date != null && other != null && date.after(other);
    }

    /** Compares two server dates; an unparsable one compares as false. */
    public static boolean isAfter(String date, String other) {
        return isAfter(parseDate(date), parseDate(other));
    }

    public static boolean isBefore(String date, String other) {
        return isBefore(parseDate(date), parseDate(other));
    }

    public static boolean isBefore(String date, String other, String pattern) {
        return isBefore(parseDate(date, pattern), parseDate(other, pattern));
    }

    public static boolean isAfter(String date, String other, String pattern) {
        return isAfter(parseDate(date, pattern), parseDate(other, pattern));
    }

    public static boolean isBetween(Date start, Date end, Date date) {
        return date != null && start != null && end != null && !date.before(start) && !date.after(end);
    }

    public static boolean isNowBetween(String start, String end) {
        return isBetween(parseDate(start), parseDate(end), new Date());
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        return first != null && second != null
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(Date first, Date second) {
        return isSameDay(toCalendar(first), toCalendar(second));
    }

    /** Whether two server dates fall on the same day. */
    public static boolean isSameDay(String first, String second) {
        return isSameDay(parseDate(first), parseDate(second));
    }

    public static boolean isSameDay(String first, String second, String pattern) {
        return isSameDay(parseDate(first, pattern), parseDate(second, pattern));
    }

    /** Whether two server dates fall on different days (an unparsable one counts as different). */
    public static boolean isDifferentDay(String first, String second) {
        Date a = parseDate(first);
        Date b = parseDate(second);
        return a == null || b == null || !isSameDay(a, b);
    }

    public static boolean isDifferentDate(String first, String second) {
        return first == null ? second != null : !first.equals(second);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isToday(String date) {
        Date parsed = parseDate(date);
        return parsed != null && isToday(parsed);
    }

    /** Whether a server date lies in the past. */
    public static boolean isPast(String date) {
        Date parsed = parseDate(date);
        return parsed != null && parsed.before(new Date());
    }

    /** Whether a date in the given pattern lies in the past. */
    public static boolean isPast(String date, String pattern) {
        Date parsed = parseDate(date, pattern);
        return parsed != null && parsed.before(new Date());
    }

    public static boolean hasStarted(String date) {
        return isPast(date);
    }

    public static boolean isFuture(String date) {
        Date parsed = parseDate(date);
        return parsed != null && parsed.after(new Date());
    }

    /** Whether a server date is on a day before today. */
    public static boolean isPastDay(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return parsed.before(today.getTime());
    }

    /** An empty date or one that has passed counts as expired. */
    public static boolean isExpired(String date) {
        Date parsed = parseDate(date);
        return parsed == null || parsed.before(new Date());
    }

    /** Whether the date is more than the given minutes in the past. */
    public static boolean isOlderThan(int minutes, Date date) {
        return date != null && System.currentTimeMillis() - date.getTime() > minutes * MINUTE;
    }

    /** Whether the date lies within the given minutes of now, either way. */
    public static boolean isWithinMinutes(int minutes, Date date) {
        return date != null && Math.abs(System.currentTimeMillis() - date.getTime()) <= minutes * MINUTE;
    }

    /** Now is at most the given minutes before the date. */
    public static boolean isWithinMinutesBefore(int minutes, Date date) {
        if (date == null) {
            return false;
        }
        long diff = date.getTime() - System.currentTimeMillis();
        return diff >= 0 && diff <= minutes * MINUTE;
    }

    /** Now is at most the given minutes after the date. */
    public static boolean isWithinMinutesAfter(int minutes, Date date) {
        if (date == null) {
            return false;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        return diff >= 0 && diff <= minutes * MINUTE;
    }

    public static boolean isWithinMargin(int minutes, Date date) {
        return isWithinMinutesBefore(minutes, date);
    }

    public static boolean isPastMargin(int minutes, Date date) {
        return isWithinMinutesAfter(minutes, date);
    }

    /** The date lies from now up to the given days ahead. */
    public static boolean isWithinNextDays(int days, Date date) {
        if (date == null) {
            return false;
        }
        long diff = date.getTime() - System.currentTimeMillis();
        return diff >= 0 && diff <= days * DAY;
    }

    /** The date lies from the given days ago up to now. */
    public static boolean isWithinPastDays(int days, Date date) {
        if (date == null) {
            return false;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        return diff >= 0 && diff <= days * DAY;
    }

    public static boolean isWithinDays(int days, Date date) {
        return isWithinNextDays(days, date);
    }

    public static boolean isWithinDaysBefore(int days, Date date) {
        return isWithinPastDays(days, date);
    }

    /** The second date lies within the given days after the first. */
    public static boolean isWithinDays(int days, Date from, Date date) {
        if (from == null || date == null) {
            return false;
        }
        long diff = date.getTime() - from.getTime();
        return diff >= 0 && diff <= TimeUnit.DAYS.toMillis(days);
    }

    /** The date falls on a day at least the given number of days after today. */
    public static boolean isDayOfWeek(int days, Date date) {
        if (date == null) {
            return false;
        }
        Calendar reference = Calendar.getInstance();
        reference.add(Calendar.DAY_OF_YEAR, days);
        reference.set(Calendar.HOUR_OF_DAY, 0);
        reference.set(Calendar.MINUTE, 0);
        reference.set(Calendar.SECOND, 0);
        reference.set(Calendar.MILLISECOND, 0);
        return !date.before(reference.getTime());
    }

    /** The date falls on today, moved by the given number of days less one (1 is today). */
    public static boolean isSameDayOfWeek(int days, Date date) {
        Calendar reference = Calendar.getInstance();
        reference.add(Calendar.DAY_OF_YEAR, days - 1);
        return isSameDay(date, reference.getTime());
    }
}
