package app.model;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The calendar entries of one day of the month, and how a request entry covers that day.
 */
public class DayInfo {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private ArrayList<CalendarDay> days = new ArrayList<>();
    private int day;

    public ArrayList<CalendarDay> getDays() {
        return days;
    }

    /**
     * A null list is kept as an empty one.
     */
    public void setDays(ArrayList<CalendarDay> days) {
        this.days = days != null ? days : new ArrayList<>();
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * 1 when the entry starts on this day and goes on after it, 2 when it ends on this day after
     * starting earlier, 3 when this day lies inside the entry, 4 when the entry starts and ends on
     * this day.
     */
    public int getDayType(CalendarDay calendarDay) {
        // Only the day of the month is compared; the month and year of the dates are not.
        int start = dayOfMonth(calendarDay.getStartDate());
        int end = dayOfMonth(calendarDay.getEndDate());
        boolean starts = start == day;
        // An end date that is missing or unreadable (-1) counts as ending on this day.
        boolean ends = end == day || end == -1;
        if (starts && ends) {
            return 4;
        } else if (starts) {
            return 1;
        } else if (ends) {
            return 2;
        }
        // Example: an entry from the 3rd to the 5th gives 1 on day 3, 3 on day 4 and 2 on day 5.
        return 3;
    }

    /**
     * Reads only the first ten characters, so any time part after the date is ignored; -1 when the
     * text is null, too short or unparseable.
     */
    private static int dayOfMonth(String date) {
        if (date == null || date.length() < DATE_FORMAT.length()) {
            return -1;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // A new formatter on each call, since SimpleDateFormat is not thread-safe.
            calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date.substring(0, DATE_FORMAT.length())));
            return calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            return -1;
        }
    }
}
