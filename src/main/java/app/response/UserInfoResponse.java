/*
 * Holds a list of user info entries from a reply, read through a getter that replaces a stored
 * null with an empty list.
 */
package app.response;

import com.valtevel.woworker.beans.UserInfo;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class UserInfoResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("user_info")
    ArrayList<UserInfo> userInfo = new ArrayList<>();

    public ArrayList<UserInfo> getUserInfo() {
        if (userInfo == null) {
            userInfo = new ArrayList<>();
        }

        return userInfo;
    }
}
