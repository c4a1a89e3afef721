/*
 * Holds one meeting room and its host from JSON. Both fields stay null when their keys are absent,
 * and the getters return them unchanged.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

import app.prefs.ApiResponse;

public class MeetingRoomInfo extends ApiResponse {
    @SerializedName("meeting_room")
    MeetingRoom meetingRoom;

    @SerializedName("host")
    Coworker host;

    public Coworker getHost() {
        return host;
    }

    public MeetingRoom getMeetingRoom() {
        return meetingRoom;
    }

}
