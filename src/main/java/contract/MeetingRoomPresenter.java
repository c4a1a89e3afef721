package contract;

import app.response.AreaList;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The meeting room selector's presenter, called by the screen and by the repository.
 */
public interface MeetingRoomPresenter {
    /**
     * Called by the screen when it is first shown.
     */
    void start();

    /**
     * Positions are the group and child indexes of the expandable area list.
     */
    void onChildClick(int groupPosition, int childPosition);

    void onAreasLoaded(AreaList area);

    /**
     * When closeKeyboard is false, the keyboard stays open while the list filters.
     */
    void search(String searchText, boolean closeKeyboard);

    void showMessage(String message);

    void joinRoom(MeetingRoom room);

    /**
     * Told by the repository once a joined room has been returned.
     */
    void onRoomLoaded(MeetingRoom target);

    void errorService(HappyException e);

    void finishLoading();
}
