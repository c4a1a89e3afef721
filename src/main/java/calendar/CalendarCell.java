package calendar;

import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The tag of a day cell in a month calendar: the day, its month and the items shown on it (stories
 * or calendar days, depending on the calendar's mode).
 */
public class CalendarCell {
    private final ArrayList<?> items;
    private final int day;
    private final int month;
    private final int year;

    /**
     * The cell does not get its year; it is taken as the current one.
     */
    public CalendarCell(ArrayList<?> items, int day, int month) {
        // Null items give an empty list.
        this.items = items != null ? items : new ArrayList<>();
        this.day = day;
        this.month = month;
        // A cell for a month of another year still reports the current year.
        this.year = Calendar.getInstance().get(Calendar.YEAR);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<Object> getEvents() {
        // The cast is unchecked; a wrong element type only fails where an element is read.
        return (ArrayList<Object>) items;
    }

    /**
     * The same list as getEvents, under another name.
     */
    public ArrayList<Object> getDays() {
        return getEvents();
    }

    @SuppressWarnings("unchecked")
    public ArrayList<Story> getStories() {
        // Meant only for the story mode; in another mode, reading an element as a Story throws
        // ClassCastException.
        return (ArrayList<Story>) items;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
