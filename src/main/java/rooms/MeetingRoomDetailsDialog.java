package rooms;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

/**
 * Dialog with a meeting room's details: its name as the title and the people in the room, one
 * per row.
 */
public class MeetingRoomDetailsDialog {

    private final Context context;
    private final MeetingRoom meetingRoom;

    public MeetingRoomDetailsDialog(Context context, MeetingRoom meetingRoom) {
        this.context = context;
        this.meetingRoom = meetingRoom;
    }

    public void show() {
        ArrayList<Coworker> users = meetingRoom.getUsers();
        // A null user list gives a dialog with only the title and the OK button.
        String[] names = new String[users != null ? users.size() : 0];
        for (int i = 0; i < names.length; i++) {
            names[i] = users.get(i).getCompleteName();
        }
        new AlertDialog.Builder(context)
                .setTitle(meetingRoom.getName())
                .setItems(names, null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
