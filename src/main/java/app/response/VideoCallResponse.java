/*
 * Holds the video call mode and status from JSON, both 0 when their keys are absent, along with a
 * list of users that starts empty.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Coworker;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class VideoCallResponse extends ApiResponse {

    @SerializedName("mode")
    private int mode = 0;
    @SerializedName("videocall_status")
    private int videocallStatus = 0;

    @SerializedName("users")
    private ArrayList<Coworker> users = new ArrayList<>();

    public int getVideocallStatus() {
        return videocallStatus;
    }

    public int getMode() {
        return mode;
    }
}
