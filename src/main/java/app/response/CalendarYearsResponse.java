/*
 * Holds the list of calendar years from a reply, read through a getter that never returns null.
 */
package app.response;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class CalendarYearsResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("calendar_years")
    private ArrayList<String> calendarYears = new ArrayList<>();

    /**
     * A null stored by Gson for a JSON null is replaced by an empty list on first read.
     */
    public ArrayList<String> getCalendarYears() {
        if (calendarYears == null) {
            calendarYears = new ArrayList<>();
        }

        return calendarYears;
    }
}
