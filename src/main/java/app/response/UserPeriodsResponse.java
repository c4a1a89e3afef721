package app.response;

import com.valtevel.woworker.beans.UserPeriod;

import java.util.ArrayList;

import app.prefs.ApiResponse;
import strings.StringDecoder;

/**
 * Periods for a user, with an id and title. Only the list getter is exposed, and it is null-safe.
 */
public class UserPeriodsResponse extends ApiResponse {

    @s9.c_2("id")
    private int id = 0;

    @s9.c_2("title")
    private String title = StringDecoder.decode(-559855526712038L);

    @s9.c_2("user_periods")
    private ArrayList<UserPeriod> userPeriods = new ArrayList<>();

    /**
     * Never null; a parsed null becomes an empty list.
     */
    public ArrayList<UserPeriod> getUserPeriods() {
        if (userPeriods == null) {
            userPeriods = new ArrayList<>();
        }

        return userPeriods;
    }
}
