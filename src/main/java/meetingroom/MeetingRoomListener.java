/*
 * Callbacks a meeting-room presenter receives: binding a room, user actions from the row and its
 * dialog, and exit or error results from the model.
 */
package meetingroom;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomListener {
    void bind(MeetingRoom meetingRoom, int position);
    void onRefresh();
    void onExit();
    void onDetails();
    void onName();
    void onReset();
    void errorService(HappyException exception);
}
