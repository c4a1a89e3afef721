/*
 * Holds one labor calendar read from JSON: the days, the area group, the legend, the user and the
 * comparatives. getUser and getRequester return the same object, as do getCalendar and
 * getCalendarDays, and getComparative and getComparatives.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.beans.Legend;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class LaborCalendarResponse extends ApiResponse {

    @SerializedName("calendar")
    private ArrayList<CalendarDay> calendar;

    @SerializedName("group")
    private CompanyArea group;

    @SerializedName("legend")
    private ArrayList<Legend>legend;

    @SerializedName("user")
    private Comparative user;

    @SerializedName("comparative")
    private ArrayList<Comparative> comparative;

    /**
     * Every field starts non-null, so keys absent from the JSON leave empty lists and new
     * CompanyArea and Comparative objects rather than null.
     */
    public LaborCalendarResponse() {
        this.group = new CompanyArea();
        this.user = new Comparative();
        this.legend = new ArrayList<>();
        this.calendar = new ArrayList<>();
        this.comparative = new ArrayList<>();
    }

    public ArrayList<CalendarDay> getCalendar() {
        return calendar;
    }

    public ArrayList<Comparative> getComparative() {
        return comparative;
    }

    public ArrayList<Legend> getLegend() {
        return legend;
    }

    public Comparative getUser() {
        return user;
    }

    /**
     * The person whose request is compared.
     */
    public Comparative getRequester() {
        return user;
    }

    public ArrayList<CalendarDay> getCalendarDays() {
        return calendar;
    }

    public ArrayList<Comparative> getComparatives() {
        return comparative;
    }
}
