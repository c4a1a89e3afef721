package contract;

import adapter.AreaListAdapter;
import android.content.Context;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The meeting room selector screen as its presenter sees it.
 */
public interface MeetingRoomView {
    void bindChildClick();

    void bindListeners();

    void showToast(String message);

    /**
     * Asks the user to confirm the room; the given room is the one to join if confirmed.
     */
    void confirmRoom(String message, MeetingRoom room);

    void errorService(HappyException e);

    void setAdapter(AreaListAdapter adapter);

    /**
     * The group count is the number of groups to expand, usually all those of the adapter.
     */
    void expandGroups(int groupCount);

    /**
     * Hands the chosen room back to whoever opened the selector.
     */
    void returnRoom(MeetingRoom room);

    void finishLoading();

    void showDialog(String title, String message);

    Context getContext();
}
