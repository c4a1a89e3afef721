/*
 * Wraps the list of days counters from JSON and keeps it non-null: the constructor starts it
 * empty, and the getter rebuilds it after a null was set.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.DaysCounter;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class DaysCounterList extends ApiResponse {
    @SerializedName("list")
    private ArrayList<DaysCounter> daysCounters;

    public DaysCounterList() {
        daysCounters = new ArrayList<>();
    }

    public ArrayList<DaysCounter> getDaysCounters() {
        if (daysCounters == null) {
            daysCounters = new ArrayList<>();
        }
        return daysCounters;
    }

    public void setDaysCounters(ArrayList<DaysCounter> daysCounters) {
        this.daysCounters = daysCounters;
    }

}
