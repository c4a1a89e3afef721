package app.meetingroom2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.ui.wall.WallServer;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/** A meeting room's door, empty and leave options, once confirmed, post to change_door, empty_room and quit. */
@RunWith(RobolectricTestRunner.class)
public class RoomOptionsEndpointsTest {

    /**
     * Paths below are the room endpoints: info, then change_door, empty_room and quit.
     */
    private static final String ROOM = "/api/meeting_room/";

    // Only the room is answered: the options' calls get an error (a toast), since a success of
    // empty or leave clears a cache entry under hidden SQL.
    @Rule
    public final WallServer server = new WallServer(Map.of(ROOM + "info", WallServer.ok(-143737620239078L,
            "{\"id\":\"5\",\"name\":\"Room\",\"join_data\":\"j\",\"allow_close\":1}")));

    @Test
    public void doorEmptyAndLeavePostChangeDoorEmptyRoomAndQuit() throws Exception {
        MeetingRoom room = new Gson().fromJson("{\"id\":\"5\",\"name\":\"Room\"}", MeetingRoom.class);
        // The extra carries only id and name; allow_close and join_data arrive with the info
        // answer.
        RoomChatActivity activity = WallServer.open(RoomChatActivity.class, new Intent().putExtra(WallServer.d(-405442862486246L), room));
        View messages = activity.findViewById(R.id.messages_container);
        // A loaded room moves its messages below the room's banner.
        server.take(ROOM + "info", () -> ((ViewGroup.MarginLayoutParams) messages.getLayoutParams()).topMargin > 0);
        // The options menu lists invite, share link, then the door, empty and leave options.
        String[] paths = {"change_door", "empty_room", "quit"};
        for (int i = 0; i < 3; i++) {
            shadowOf(activity).clickMenuItem(12);
            // Positions 2, 3 and 4 are door, empty and leave; invite and share link take 0 and 1.
            ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(i + 2);
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
            // A lambda needs an effectively final value, so i + 1 is copied. Toasts add up, so
            // after the i-th call there are i + 1.
            int toasts = i + 1;
            server.take(ROOM + paths[i], () -> ShadowToast.shownToastCount() == toasts);
        }
    }
}
