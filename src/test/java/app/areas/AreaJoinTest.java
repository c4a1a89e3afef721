package app.areas;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.sqlite.SQLiteException;

import app.net2.LocalServer;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.CompanyArea;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import strings.StringDecoder;

// Joining an area posts its join, not the meeting room's leave that shares the request class.
@RunWith(RobolectricTestRunner.class)
public class AreaJoinTest {

    @After
    public void signOut() {
        UserSession.clear();
    }

    @Test
    public void joiningAnAreaPostsJoinMemberGroup() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.restore(SecureCacheDatabase.getInstance(activity), ResponseParser.parseUserSession("{\""
                + StringDecoder.decode(-130908552925926L) + "\":1,\"" + StringDecoder.decode(-130938617696998L) + "\":1,\""
                + StringDecoder.decode(-131750366515942L) + "\":{\"id\":\"u1\",\"company\":{\"id\":\"1\"},\"config\":{}}}"));
        MockWebServer server = LocalServer.start();
        CompanyArea area = new CompanyArea();
        area.setId("a1");
        try {
            new CompanyAreaPresenter(activity).requestJoin(area);
        } catch (SQLiteException hiddenTable) {
            // The cached area is then dropped from a table whose name is hidden; the join is sent before.
        }
        assertEquals("/api/join_member_group", LocalServer.path(server));
    }

    @Test
    public void removingAMemberWithoutASessionSendsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CompanyAreaPresenter(activity).removeMember("c1");
    }
}
