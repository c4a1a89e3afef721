package meetingroom;

import android.content.Context;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Drawing operations the presenter asks of one room row.
 */
public interface MeetingRoomView {
    void showIcon(String url, int height);
    void showName(String name);
    void showClosed(boolean closed);
    void showUsers(boolean closed, String names);
    void showJoinData(String joinData);
    void showDetails(MeetingRoom meetingRoom);
    Context getContext();
    void showNameDialog(String roomName);
    void errorService(HappyException exception);
}
