/*
 * Maps a vacation calendar reply: day totals as floats, two lists of calendar days, the available
 * years and summary rows. Each list getter repairs a null left by Gson with an empty list stored
 * back in the field. getEvents joins the day and request lists into one new list.
 */
package app.response;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CalendarResume;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class VacationCalendarResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("days")
    private float days = 0;

    @com.google.gson.annotations.SerializedName("past_year_pending_days")
    private float pastYearPendingDays = 0;

    @com.google.gson.annotations.SerializedName("pending_days")
    private float pendingDays = 0;

    @com.google.gson.annotations.SerializedName("enjoyed_days")
    private float enjoyedDays = 0;

    @com.google.gson.annotations.SerializedName("approved_days")
    private float approvedDays = 0;

    @com.google.gson.annotations.SerializedName("requested_days")
    private float requestedDays = 0;

    @com.google.gson.annotations.SerializedName("calendar")
    private ArrayList<CalendarDay> calendar = new ArrayList<>();

    @com.google.gson.annotations.SerializedName("requests")
    private ArrayList<CalendarDay> requests = new ArrayList<>();

    @com.google.gson.annotations.SerializedName("years")
    private ArrayList<String> years = new ArrayList<>();

    @com.google.gson.annotations.SerializedName("resume")
    private ArrayList<CalendarResume> resume = new ArrayList<>();

    /**
     * Storing the fresh list back means later calls and getEvents see the same object.
     */
    public ArrayList<CalendarDay> getCalendar() {
        if (calendar == null) {
            calendar = new ArrayList<>();
        }

        return calendar;
    }

    public ArrayList<CalendarDay> getRequests() {
        if (requests == null) {
            requests = new ArrayList<>();
        }

        return requests;
    }

    public ArrayList<CalendarResume> getResume() {
        if (resume == null) {
            resume = new ArrayList<>();
        }

        return resume;
    }

    public ArrayList<String> getYears() {
        if (years == null) {
            years = new ArrayList<>();
        }

        return years;
    }

    /**
     * The calendar days followed by the requests, for the calendar index.
     */
    public ArrayList<CalendarDay> getEvents() {
        // Copies into a new list so adding the requests leaves the calendar list untouched; 3
        // calendar days and 2 requests give 5 entries, calendar first.
        ArrayList<CalendarDay> events = new ArrayList<>(getCalendar());
        events.addAll(getRequests());
        return events;
    }
}
