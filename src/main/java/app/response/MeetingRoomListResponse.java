/*
 * Wraps the meeting room list from JSON. The initializer starts it empty, and the getter replaces
 * a null list with a new empty one, so callers never receive null.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class MeetingRoomListResponse extends ApiResponse {
    @SerializedName("meeting_room_list")
    ArrayList<MeetingRoom> meetingRoomList = new ArrayList<>();

    public ArrayList<MeetingRoom> getMeetingRoomList() {
        if (meetingRoomList == null) {
            meetingRoomList = new ArrayList<>();
        }
        return meetingRoomList;
    }
}
