/*
 * Data operations the presenter calls: fetching a category's rooms, joining a room, and
 * registering itself for callbacks.
 */
package app.meetingroom;

import com.valtevel.woworker.beans.MeetingRoom;

import app.response.MeetingRoomListResponse;

public interface MeetingRoomModel {
    MeetingRoomListResponse fetchRooms(String idCategory);

    void setPresenter(MeetingRoomPresenterView presenter);

    void joinRoom(MeetingRoom room);
}
