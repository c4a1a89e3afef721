/*
 * Drives one meeting-room row. bind stores the room and pushes its icon, name, status, user
 * summary and join data to the view. The join button opens a name dialog: confirming triggers a
 * fetch, and cancelling clears the joining flag. A successful fetch comes back as onExit, which
 * clears the room's join data, broadcasts an exit event and deletes the cached record. bind must
 * run before any action callback, because every action reads room.
 */
package meetingroom;

import androidx.annotation.NonNull;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.events.ActionEvent;
import app.events.ResultListenerRegistry;

import strings.StringDecoder;

public class MeetingRoomPresenter implements MeetingRoomListener {

    private final MeetingRoomModel model;
    private final MeetingRoomView view;
    private MeetingRoom room;
    /**
     * Set when the name dialog opens, so a second tap cannot open another dialog. It is cleared
     * only by onExit or onReset.
     */
    private boolean joining = false;

    public MeetingRoomPresenter(@NonNull MeetingRoomView view) {
        this.view = view;
        // The model is built with the view's context and given this presenter as its listener, so
        // its results come back through the callbacks here.
        model = new MeetingRoomModelImpl(view.getContext());
        model.setListener(this);
    }

    //************************************************************************
    // Callbacks
    //************************************************************************


    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    //************************************************************************
    // Private methods
    //************************************************************************


    private String joinNames(ArrayList<Coworker> users) {
        // Builds a summary of at most two names followed by a count of the rest. For users A, B
        // and C, the loop appends A, then a separator and B, then at index 2 appends a suffix with
        // 3 - 2 = 1 and returns. Index 1 uses one separator when B is the last user and another
        // when more follow. An empty list returns the starting string unchanged.
        String names = StringDecoder.decode(-182559829627622L);

        for (int i = 0; i < users.size(); i++) {
            Coworker c = users.get(i);
            switch (i) {
                case 0:
                    names += c.getName();
                    break;
                case 1:
                    names += i == users.size() - 1 ? StringDecoder.decode(-182564124594918L) : StringDecoder.decode(-182581304464102L);
                    names += c.getName();
                    break;
                default:
                    // This branch is reached only at index 2, so the count covers everyone after
                    // the first two names; the early return ends the loop.
                    names += StringDecoder.decode(-182594189365990L) + (users.size() - 2);
                    return names;
            }
        }

        return names;
    }


    //************************************************************************
    // ViewHolder callbacks
    //************************************************************************

    @Override
    public void onExit() {
        joining = false;
        // The join data is overwritten before it is shown, so the row's join button reflects the
        // exit. The event is then dispatched with no payload.
        room.setJoinData(StringDecoder.decode(-182555534660326L));
        view.showJoinData(room.getJoinData());
        ResultListenerRegistry.dispatchResult(ActionEvent.MEETING_ROOM_EXIT, null);
        // The cached record is deleted only after the row has been updated and the event has been
        // sent.
        model.exitRoom(room.getId());
    }

    @Override
    public void onName() {
        if (!joining) {
            joining = true;
            view.showNameDialog(room.getName());
        }
    }

    @Override
    public void bind(MeetingRoom meetingRoom, int position) {
        room = meetingRoom;
        view.showIcon(meetingRoom.getIcon(), position);
        view.showName(meetingRoom.getName());
        view.showClosed(meetingRoom.isClosed());
        // The closed flag is passed along with the names so the view can hide the list for closed
        // rooms.
        view.showUsers(meetingRoom.isClosed(), joinNames(meetingRoom.getUsers()));
        view.showJoinData(meetingRoom.getJoinData());
    }

    @Override
    public void onRefresh() {
        // The room id is the fetch argument, and the result returns through onLoaded2 as onExit.
        model.fetchRoom(room.getId());
    }


    @Override
    public void onDetails() {
        view.showDetails(room);
    }

    @Override
    public void onReset() {
        joining = false;
    }
}
