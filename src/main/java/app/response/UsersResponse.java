/*
 * Holds a reply's user availability list; the getter swaps a null stored by Gson for an empty list
 * kept in the field.
 */
package app.response;

import com.valtevel.woworker.beans.UserAvailability;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class UsersResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("users")
    private ArrayList<UserAvailability> users = new ArrayList<>();

    public ArrayList<UserAvailability> getUsers() {
        if (users == null) {
            users = new ArrayList<>();
        }

        return users;
    }
}
