/*
 * Reads labor calendar permissions from JSON as integer flags and exposes them as booleans through
 * AppUtils.isTypeOne. The getter keeps the user list non-null.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class LaborCalendarPermissions extends ApiResponse {

    /**
     * The int flags stay 0 when their keys are absent, and each getter passes its flag to
     * AppUtils.isTypeOne.
     */
    @SerializedName("can_create_users")
    private int canCreateUsers;

    @SerializedName("can_add_users")
    private int canAddUsers;

    @SerializedName("labor_calendar_comparative")
    private int laborCalendarComparative;

    @SerializedName("users")
    private ArrayList<Coworker> users;

    public ArrayList<Coworker> getUsers() {
        if (users == null) {
            users = new ArrayList<>();
        }
        return users;
    }

    public boolean isCanAddUsers() {
        return AppUtils.isTypeOne(canAddUsers);
    }

    public boolean isLaborCalendarComparative() {
        return AppUtils.isTypeOne(laborCalendarComparative);
    }

    public boolean isCanCreateUsers() {
        return AppUtils.isTypeOne(canCreateUsers);
    }
}
