/*
 * Wraps the user info list from JSON; it starts empty, and its getter never returns null.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.UserInfo;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class TicketUserInfoResponse extends ApiResponse {
    @SerializedName("user_info")
    ArrayList<UserInfo> userInfo = new ArrayList<>();

    public ArrayList<UserInfo> getUserInfo() {
        if (userInfo == null) {
            userInfo = new ArrayList<>();
        }
        return userInfo;
    }
}
