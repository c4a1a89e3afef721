package app.meetingroom;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.MeetingRoomListResponse;
import app.util.ResponseParser;
import strings.StringDecoder;

// A tapped room opens when joinable, is reported when closed, else offers to join; empty replies keep the list.
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomPresenterTest {

    private final List<String> calls = new ArrayList<>();
    private MeetingRoomAdapter adapter;
    private final MeetingRoomListView view = (MeetingRoomListView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{MeetingRoomListView.class}, (proxy, method, args) -> {
                String name = method.getName();
                if (name.equals("getContext")) return RuntimeEnvironment.getApplication();
                // getItemWidth returns an int, so the proxy must give a number; null would fail on
                // unboxing.
                if (name.equals("getItemWidth")) return 2;
                // The adapter is captured, not logged. Other calls are logged by name only when
                // they have arguments, so argument-less calls never show up.
                if (name.equals("setAdapter")) adapter = (MeetingRoomAdapter) args[0];
                else if (args != null) calls.add(name);
                return null;
            });

    @Test
    public void tappedRoomIsOpenedReportedAsClosedOrOfferedToJoin() throws Exception {
        String rooms = "{\"meeting_room_list\":[{\"id\":\"1\",\"join_data\":\"j\"},{\"id\":\"2\",\"closed\":1},"
                + "{\"id\":\"3\",\"name\":\"Blue\"}]}";
        // The room list sits under a StringDecoder key next to two keys set to 1, the shape
        // parseMeetingRooms reads.
        String reply = new JSONObject().put(StringDecoder.decode(-130908552925926L), 1)
                .put(StringDecoder.decode(-130938617696998L), 1)
                .put(StringDecoder.decode(-143595886318310L), new JSONObject(rooms)).toString();
        MeetingRoomListResponse list = ResponseParser.parseMeetingRooms(reply);
        MeetingRoomPresenter presenter = new MeetingRoomPresenter(view);
        presenter.onRoomsLoaded(list);
        // An empty reply right after a full one must keep the three rooms, as the next assert
        // shows.
        presenter.onRoomsLoaded(new MeetingRoomListResponse());
        assertEquals(3, adapter.getItemCount());

        // clickListener is private; reflection reaches it so taps need no bound rows.
        Field field = MeetingRoomAdapter.class.getDeclaredField("clickListener");
        field.setAccessible(true);
        View.OnClickListener tap = (View.OnClickListener) field.get(adapter);
        View row = new View(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            // The listener takes the room from the row's tag, so one row is reused. Room 1 has
            // join_data, room 2 is closed and room 3 has neither, giving the three outcomes in
            // order.
            row.setTag(list.getMeetingRoomList().get(i));
            tap.onClick(row);
        }
        assertEquals(List.of("openChat", "showDialog", "showJoinDialog"), calls);
    }
}
