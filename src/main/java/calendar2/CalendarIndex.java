/*
 * Groups CalendarDay records under every date they span, so a screen can fetch the entries for one
 * date without scanning the whole list. The constructor builds a two-level map straight away. A
 * key made from month and year leads to a map from day of month to the records covering that date.
 * getDaysFor reads one of these buckets back, and getColor picks a display color from such a list.
 */
package calendar2;

import android.graphics.Color;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.util.DateUtils;
import app.util.Logger;

import strings.StringDecoder;

public class CalendarIndex {
	// MAIN DATA
	private final ArrayList<CalendarDay> days;

	// IN-MEMORY INDEX - MONTH -> DAY -> LIST
	private HashMap<String, HashMap<Integer, ArrayList<CalendarDay>>> daysByMonth;

	public CalendarIndex(ArrayList<CalendarDay> days) {
		super();
		this.days = days;

		this.buildIndex();
	}

	private void indexDay(CalendarDay day, Calendar date) {
		// Calendar.MONTH is zero-based, so a March date is stored under month 2, and getDaysFor
		// must be given the same zero-based month to find it.
		String monthKey = date.get(Calendar.MONTH) + StringDecoder.decode(-297411550089958L) + date.get(Calendar.YEAR);

		boolean hasKey = daysByMonth.containsKey(monthKey);

		HashMap<Integer, ArrayList<CalendarDay>> monthMap = null;

		if(hasKey) {
			monthMap = daysByMonth.get(monthKey);
		}

		if(monthMap == null) {
			monthMap = new HashMap<>();
			daysByMonth.put(monthKey, monthMap);
		}

		ArrayList<CalendarDay> dayList = null;

		if(monthMap.containsKey(date.get(Calendar.DATE))) {
			dayList = monthMap.get(date.get(Calendar.DATE));
		}

		if(dayList == null) {
			dayList = new ArrayList<>();
			monthMap.put(date.get(Calendar.DATE), dayList);
		}

		dayList.add(day);
	}

	/**
	 * Builds month-day list index based on block init - end date.
	 */
	private void buildIndex() {
		daysByMonth = new HashMap<>();

		long start = System.currentTimeMillis();

		for(CalendarDay day : days) {
			Calendar iterator = DateUtils.parseCalendar(day.getStartDate(), StringDecoder.decode(-297201096692454L));
			Calendar end = DateUtils.parseCalendar(day.getEndDate(), StringDecoder.decode(-297248341332710L));

			// Records whose start or end date does not parse are skipped and never indexed.
			if(iterator == null || end == null) continue;

			boolean hasNext = true;

			while(hasNext) {
				indexDay(day, iterator);

				// The end date is inclusive. For example, a record from the 30th of a 30-day month
				// to the 1st of the next is indexed under both dates, across two month keys.
				if(DateUtils.isSameDay(iterator, end)) {
					hasNext = false;
				} else {
					iterator.add(Calendar.DATE, 1);
				}
			}
		}

		Logger.debug(StringDecoder.decode(-297295585972966L),
				StringDecoder.decode(-297347125580518L) + (System.currentTimeMillis() - start));
	}

	public ArrayList<CalendarDay> getDaysFor(int day, int month, int year) {
		ArrayList<CalendarDay> result = new ArrayList<>();

		String monthKey = month + StringDecoder.decode(-297420140024550L) + year;

		HashMap<Integer, ArrayList<CalendarDay>> monthMap = daysByMonth.get(monthKey);

		if(monthMap != null) {
			ArrayList<CalendarDay> dayList = monthMap.get(day);

			if(dayList != null) {
				// The bucket is copied into a fresh list, so callers can change the result without
				// touching the index; an unknown date gives an empty list.
				result.addAll(dayList);
			}
		}

		return result;
	}

	public int getColor(ArrayList<CalendarDay> list, int defColor) {
		for(CalendarDay day : list) {
			// Request entries are skipped. The first other entry's color string decides the color,
			// and defColor is returned for an empty list or one holding only requests.
			if(!day.isRequest()) {
				return Color.parseColor(day.getColor());
			}
		}

		return defColor;
	}
}
