/*
 * Operations the meeting-room fragment provides to its presenter: list setup, attaching the
 * adapter, item width, join confirmation, opening the chat and reporting errors.
 */
package app.meetingroom;

import android.os.Bundle;

import app.view.BaseView;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomListView extends BaseView {
    void setupList();

    void setAdapter(MeetingRoomAdapter adapter);

    int getItemWidth();

    void showJoinDialog(String id, MeetingRoom item);

    void openChat(Bundle args);

    void errorService(HappyException e);
}
