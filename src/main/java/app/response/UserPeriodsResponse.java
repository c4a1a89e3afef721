/*
 * Maps a reply with an id, a title and a list of user periods. Only the list has a getter, which
 * turns a null stored by Gson into an empty list kept in the field.
 */
package app.response;

import com.valtevel.woworker.beans.UserPeriod;

import java.util.ArrayList;

import app.prefs.ApiResponse;
import strings.StringDecoder;

public class UserPeriodsResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("id")
    private int id = 0;

    @com.google.gson.annotations.SerializedName("title")
    private String title = StringDecoder.decode(-559855526712038L);

    @com.google.gson.annotations.SerializedName("user_periods")
    private ArrayList<UserPeriod> userPeriods = new ArrayList<>();

    public ArrayList<UserPeriod> getUserPeriods() {
        if (userPeriods == null) {
            userPeriods = new ArrayList<>();
        }

        return userPeriods;
    }
}
