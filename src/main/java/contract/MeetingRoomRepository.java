package contract;

import com.valtevel.woworker.beans.MeetingRoom;

/**
 * Loads the areas with their meeting rooms and joins a room; results go to the presenter.
 */
public interface MeetingRoomRepository {
    /**
     * Must be set before loadAreas or requestJoin, since their results go to this presenter.
     */
    void setPresenter(MeetingRoomPresenter presenter);

    void loadAreas();

    /**
     * The result arrives through the presenter's onRoomLoaded or errorService.
     */
    void requestJoin(MeetingRoom room);
}
