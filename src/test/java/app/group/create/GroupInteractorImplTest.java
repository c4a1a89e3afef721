package app.group.create;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import com.valtevel.woworker.ui.wall.WallServer;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Creating a group sends the session's token. The group screen stops first at a hidden string (its
// members go under one extras key and are read under another), so its interactor is driven here.
@RunWith(RobolectricTestRunner.class)
public class GroupInteractorImplTest {

    /**
     * Each test gets its own WallServer with no canned answers; take below waits for the add_group
     * request and returns its body.
     */
    @Rule
    public final WallServer server = new WallServer(Map.of());

    @Test
    public void addGroupCarriesTheSessionToken() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The restored session's session_id, t9, is the value the add_group body must carry as
        // clientId.
        UserSession.restore(SecureCacheDatabase.getInstance(activity), ResponseParser.parseUserSession(WallServer.ok(-131750366515942L,
                "{\"id\":\"7\",\"session_id\":\"t9\",\"company\":{\"id\":\"c1\"},\"config\":{}}")));
        boolean[] done = {false};
        GroupInteractorImpl interactor = new GroupInteractorImpl(activity);
        // The view only notes whether finishLoading was called; take waits on that flag, so the
        // body is checked after the interactor has finished.
        interactor.attachView((GroupPresenterView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GroupPresenterView.class}, (p, m, a) -> {
                    done[0] |= m.getName().equals("finishLoading");
                    return null;
                }));

        // Only the name is filled in; the other fields stay empty so nothing but the session
        // shapes the clientId.
        interactor.createGroup("Team", "", new ArrayList<>(), false, "");

        assertTrue(server.take("/api/add_group", () -> done[0]).contains("\"clientId\":\"t9\""));
    }
}
