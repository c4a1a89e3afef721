package meetingroom;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.MeetingRoom;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

// A room row names at most two people inside and counts the rest; the join dialog opens once.
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomRowPresenterTest {

    /**
     * The last argument of each showUsers or showNameDialog call, in call order.
     */
    private final List<String> calls = new ArrayList<>();
    private final MeetingRoomView view = (MeetingRoomView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{MeetingRoomView.class}, (proxy, method, args) -> {
                // The presenter gets a real context from the proxy view.
                if (method.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                if (method.getName().equals("showUsers") || method.getName().equals("showNameDialog")) {
                    calls.add(String.valueOf(args[args.length - 1]));
                }
                // Null for every other call; a method returning a primitive would throw on
                // unboxing it.
                return null;
            });

    private static MeetingRoom room(String... names) {
        StringBuilder users = new StringBuilder();
        // room("Ana", "Luis") yields [{"name":"Ana"},{"name":"Luis"}]; no names yields [].
        for (String name : names) users.append(users.length() > 0 ? "," : "").append("{\"name\":\"").append(name).append("\"}");
        return new Gson().fromJson("{\"id\":\"r\",\"name\":\"Blue\",\"users\":[" + users + "]}", MeetingRoom.class);
    }

    @Test
    public void rowListsTwoNamesThenHowManyMore() {
        MeetingRoomPresenter presenter = new MeetingRoomPresenter(view);
        presenter.bind(room("Ana"), 0);
        presenter.bind(room("Ana", "Luis"), 0);
        // Four names: two are shown and the rest are counted, 4 - 2 = 2.
        presenter.bind(room("Ana", "Luis", "Eva", "Noa"), 0);
        String start = StringDecoder.decode(-182559829627622L);
        // One name needs no separator; two are joined by one piece; more than two use their own
        // separators before the count.
        assertEquals(List.of(start + "Ana", start + "Ana" + StringDecoder.decode(-182564124594918L) + "Luis",
                start + "Ana" + StringDecoder.decode(-182581304464102L) + "Luis" + StringDecoder.decode(-182594189365990L) + "2"),
                calls);
    }

    @Test
    public void joinDialogOpensOnceUntilItIsDismissed() {
        MeetingRoomPresenter presenter = new MeetingRoomPresenter(view);
        presenter.bind(room(), 0);
        // Drops what bind recorded, so only dialog openings are counted.
        calls.clear();
        presenter.onName();
        // A second tap while the dialog is open shows nothing; after onReset the next tap opens it
        // again, so "Blue" appears twice, not three times.
        presenter.onName();
        presenter.onReset();
        presenter.onName();
        assertEquals(List.of("Blue", "Blue"), calls);
    }
}
