/*
 * Callbacks the meeting-room screen and its repository invoke on the presenter: view lifecycle
 * steps, loaded or failed results, opening and booking rooms, reloads and progress messages.
 */
package app.meetingroom;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.MeetingRoomListResponse;

public interface MeetingRoomPresenterView {
    void setupView();

    void loadRooms();

    void onRoomsLoaded(MeetingRoomListResponse rooms);

    void readArguments(Bundle arguments);

    void openRoom(MeetingRoom room);

    void showSnackbar(String rooms);

    void bookRoom(MeetingRoom room);

    void reloadRooms();

    void errorService(HappyException e);

    void finishLoading();
}
