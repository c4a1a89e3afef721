/*
 * Groups calendar days by every date they span, so a calendar cell can fetch its events with one
 * lookup. The constructor stores the list and builds a two-level map at once. The outer key is
 * made from month and year, the inner key is the day of month, and each inner value holds the days
 * covering that date. getDaysFor reads this map and returns a fresh list, and getColorOrDefault
 * picks a display color from such a list.
 */
package app.tickets;

import android.graphics.Color;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.util.Logger;
import app.util.DateUtils;
import strings.StringDecoder;

public class CalendarDayIndex {
    /**
     * The outer key is the month, a decoded string, then the year. The month comes from
     * Calendar.MONTH, so it is zero-based.
     */
    private HashMap<String, HashMap<Integer, ArrayList<CalendarDay>>> dayIndex;

    private final ArrayList<CalendarDay> days;

    public CalendarDayIndex(ArrayList<CalendarDay> days) {
        this.days = days;
        buildIndex();
    }

    /**
     * Adds day under the calendar's current date, creating the month map and the day list the
     * first time that date is seen.
     */
    private void indexDay(CalendarDay day, Calendar calendar) {
        String key = calendar.get(Calendar.MONTH) + StringDecoder.decode(-383620133655270L) + calendar.get(Calendar.YEAR);

        HashMap<Integer, ArrayList<CalendarDay>> dayMap = dayIndex.containsKey(key) ? dayIndex.get(key) : null;
        if(dayMap == null) {
            dayMap = new HashMap<>();
            dayIndex.put(key, dayMap);
        }
        ArrayList<CalendarDay> daysList = dayMap.containsKey(calendar.get(Calendar.DAY_OF_MONTH)) ? dayMap.get(calendar.get(Calendar.DAY_OF_MONTH)) : null;
        if(daysList == null) {
            daysList = new ArrayList<>();
            dayMap.put(calendar.get(Calendar.DAY_OF_MONTH), daysList);
        }
        daysList.add(day);
    }

    private void buildIndex() {

        dayIndex = new HashMap<>();

        long before = System.currentTimeMillis();

        // Each day's start is parsed fresh, so advancing calendarS one day at a time does not
        // touch the bean. A day whose start or end fails to parse is left out of the index.
        for(CalendarDay day : days) {
            Calendar calendarS = DateUtils.parseCalendar(day.getStartDate(), StringDecoder.decode(-383409680257766L));
            Calendar calendarE = DateUtils.parseCalendar(day.getEndDate(), StringDecoder.decode(-383456924898022L));

            boolean bucle = true;

            if(calendarS != null && calendarE != null) {
                // Indexes start through end inclusive. A day from the 30th to the 2nd of the next
                // month lands under 30, 31 (if the month has one), 1 and 2, split across two month
                // keys.
                while(bucle) {
                    indexDay(day, calendarS);

                    if(DateUtils.isSameDay(calendarS, calendarE)) {
                        bucle = false;
                    } else {
                        calendarS.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }
            }
        }

        // Logs the build time in milliseconds.
        Logger.log(StringDecoder.decode(-383504169538278L), StringDecoder.decode(-383555709145830L) + (System.currentTimeMillis() - before));
    }

    /**
     * month must be zero-based, like Calendar.MONTH, to match the stored keys. An unknown date
     * gives an empty list; otherwise a copy is returned, so callers may change it.
     */
    public ArrayList<CalendarDay> getDaysFor(int day, int month, int year) {
        ArrayList<CalendarDay> result = new ArrayList<>();
        String key = month + StringDecoder.decode(-383628723589862L) + year;
        HashMap<Integer, ArrayList<CalendarDay>> month_events = dayIndex.get(key);
        if(month_events != null) {
            ArrayList<CalendarDay> day_events = month_events.get(day);
            if(day_events != null) {
                result.addAll(day_events);
            }
        }
        return result;
    }

    /**
     * Returns the color of the first non-request day, parsed by Color.parseColor, which throws on
     * text it cannot read. With no such day, including an empty list, the given default comes
     * back.
     */
    public int getColorOrDefault(ArrayList<CalendarDay> days, int color) {
        for(CalendarDay daybean: days) {
            if(!daybean.isRequest()) {
                return Color.parseColor(daybean.getColor());
            }
        }
        return color;
    }


}
