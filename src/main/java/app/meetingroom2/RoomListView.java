/*
 * Declares the room list screen's side of the exchange: errors, room status, rooms, loading and
 * empty states, refreshing, and coworker management. MeetingRoomPresenter casts its view to this
 * type in several result callbacks.
 */
package app.meetingroom2;

import popup.PopupItem;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

import app.response.UserSession;

import java.util.ArrayList;

public interface RoomListView {

    void showError();
    void showRoomStatus(MeetingRoom room, boolean status);
    void refreshList();
    String getSearchText();

    String getRoomId();
    void dismissDialog();
    void addCoworker(Coworker coworker);
    void refreshView();
    UserSession getUserData();
    ArrayList<PopupItem> getCoworkers();
    void showRoom(MeetingRoom room);

    void setRefreshing(boolean refreshing);
    void showLoading();
    void showEmpty();
    void clearForm();
    void removeCoworker(Coworker coworker);
}
