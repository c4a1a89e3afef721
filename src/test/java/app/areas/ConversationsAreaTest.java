package app.areas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import app.fragments.CategoryIds;
import app.meetingroom.MeetingRoomsFragment;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;
import fabmenu.FabMenuItem;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import strings.StringDecoder;

// Conversations list the areas in their own mode and offer a meeting room when an area has one; meeting rooms open from their category.
@RunWith(RobolectricTestRunner.class)
public class ConversationsAreaTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    /**
     * Short alias that keeps the session JSON readable.
     */
    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    private CompanyArea signIn() throws Exception {
        // The single area has one category of type 17, the type the second test expects to open
        // meeting rooms.
        UserSession user = ResponseParser.parseUserSession("{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L)
                + "\":1,\"" + d(-131750366515942L) + "\":{\"id\":\"u1\",\"config\":{\"interactive_enabled\":1},"
                + "\"company\":{\"areas\":[{\"id\":\"a1\",\"categories\":[{\"id\":\"m\",\"type\":17}]}]}}}");
        UserSession.restore(SecureCacheDatabase.getInstance(activity), user);
        return user.getCompany().getAreas().get(0);
    }

    @After
    public void signOut() {
        UserSession.clearInstance();
    }

    @Test
    public void conversationsOfferTheMeetingRoomOption() throws Exception {
        signIn();
        // Activity and context lookups return the activity; every other call is recorded by name
        // with a list argument's size added, so two menu items record setFabMenuItems2. Boolean
        // methods return false, all others null.
        CompanyAreasView view = (CompanyAreasView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CompanyAreasView.class}, (p, m, args) -> {
                    if (m.getName().equals("getActivity") || m.getName().equals("getContext")) return activity;
                    calls.add(m.getName() + (args != null && args[0] instanceof ArrayList ? ((ArrayList<?>) args[0]).size() : ""));
                    return m.getReturnType() == boolean.class ? false : null;
                });
        AreaListPresenterImpl presenter = new AreaListPresenterImpl(view);
        // The list reads its mode under another id than CompanyAreasFragment writes it (hidden strings).
        Bundle state = new Bundle();
        // "-8" is the mode the conversations list is created with in the second test.
        state.putString(d(-247057353511654L), "-8");
        presenter.restoreState(state);
        presenter.refresh();
        // On failure the message lists every recorded call.
        assertTrue(calls.toString(), calls.contains("setFabMenuItems2"));
    }

    @Test
    public void conversationsAndMeetingRoomCategoriesOpenTheirScreens() throws Exception {
        CompanyArea area = signIn();
        CompanyArea conversations = AppUtils.createConversationsArea();
        CompanyAreasFragment list = (CompanyAreasFragment) new CategoryIds(AppUtils.createConversationsCategory(), conversations)
                .createFragment(-8, null);
        assertEquals("-8", list.getArguments().getString(d(-243415221244646L)));
        // A category of type 17 opens the meeting rooms screen.
        assertTrue(new CategoryIds(area.getCategories().get(0), area).createFragment(17, null) instanceof MeetingRoomsFragment);
    }
}
