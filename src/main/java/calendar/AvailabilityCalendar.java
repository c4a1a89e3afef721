package calendar;

import com.valtevel.woworker.beans.GenericField;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The availability of a date or time field: each option is a window from its start date to its
 * end date ("yyyy-MM-dd HH:mm:ss"). It tells which days are available and offers the hours of a
 * day as "HH:mm" slots, one per hour.
 */
public class AvailabilityCalendar {
    /**
     * Parsed in the default locale and time zone.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final int SLOT_MINUTES = 60;

    private final ArrayList<GenericField> options;

    public AvailabilityCalendar(ArrayList<GenericField> options) {
        // Null options leave no day available.
        this.options = options != null ? options : new ArrayList<>();
    }

    /**
     * Month is zero based, as in Calendar.MONTH.
     */
    public boolean isAvailable(int dayOfMonth, int month, int year) {
        Calendar day = Calendar.getInstance();
        // Clearing first sets the time to midnight. Calendar is lenient, so month 12 rolls over to
        // January of the next year.
        day.clear();
        day.set(year, month, dayOfMonth);
        return !getFieldsForDate(day.getTime()).isEmpty();
    }

    /**
     * The options whose window touches the day of the given date.
     */
    public ArrayList<GenericField> getFieldsForDate(Date date) {
        ArrayList<GenericField> result = new ArrayList<>();
        Date dayStart = startOfDay(date);
        Date dayEnd = endOfDay(date);
        for (GenericField option : options) {
            Date start = parse(option.getStartDate());
            Date end = parse(option.getEndDate());
            // Options with a missing or unparseable date are skipped.
            if (start == null || end == null) continue;
            // The overlap is inclusive, so a window ending at 00:00:00 of the day still counts.
            if (!start.after(dayEnd) && !end.before(dayStart)) {
                result.add(option);
            }
        }
        return result;
    }

    /**
     * The hourly slots of the given day that lie inside the windows of the given options, in
     * order and without repeats.
     */
    public ArrayList<String> getSlotsForDate(ArrayList<GenericField> fields, Date date) {
        ArrayList<String> slots = new ArrayList<>();
        Date dayStart = startOfDay(date);
        Date dayEnd = endOfDay(date);
        Calendar slot = Calendar.getInstance();
        slot.setTime(dayStart);
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Steps from the start of the day by SLOT_MINUTES. On a daylight-saving change the same
        // hour text can occur twice, hence the contains check.
        while (!slot.getTime().after(dayEnd)) {
            Date time = slot.getTime();
            for (GenericField field : fields) {
                Date start = parse(field.getStartDate());
                Date end = parse(field.getEndDate());
                // A slot counts when its start lies inside a window, both ends included: a window
                // from 09:30 to 11:00 gives 10:00 and 11:00 but not 09:00.
                if (start != null && end != null && !time.before(start) && !time.after(end)) {
                    String text = hourFormat.format(time);
                    if (!slots.contains(text)) slots.add(text);
                    // One matching window is enough for a slot.
                    break;
                }
            }
            slot.add(Calendar.MINUTE, SLOT_MINUTES);
        }
        return slots;
    }

    /**
     * The slots of today's windows; with none, every hour of the day.
     */
    public ArrayList<String> getDefaultSlots() {
        Date today = new Date();
        ArrayList<String> slots = getSlotsForDate(getFieldsForDate(today), today);
        if (slots.isEmpty()) {
            // With no window today, all 24 hours from 00:00 to 23:00 are offered.
            for (int hour = 0; hour < 24; hour++) {
                slots.add(String.format(Locale.getDefault(), "%02d:00", hour));
            }
        }
        return slots;
    }

    private static Date parse(String text) {
        if (text == null) return null;
        try {
            // The format is lenient by default, so an out-of-range field rolls over instead of
            // failing.
            return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date endOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The end is inclusive down to the last millisecond of the day.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }
}
