package profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.LayoutInflater;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import app.response.UserProfile;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import app.wall2.ProfileActions;
import strings.StringDecoder;

// A grid reused for another user's profile drops the tiles only the own profile has.
@RunWith(RobolectricTestRunner.class)
public class ProfileGridViewTest {

    @After
    public void clearSession() {
        UserSession.clear();
    }

    @Test
    public void ownOnlyTilesLeaveWhenTheGridShowsAnotherUser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The grid and its tiles ask for their inflater under hidden service names.
        for (long name : new long[]{-177465998414566L, -177371509134054L}) {
            ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService(StringDecoder.decode(name), LayoutInflater.from(activity));
        }
        UserSession.restore(SecureCacheDatabase.getInstance(activity), ResponseParser.parseUserSession("{\"" + StringDecoder.decode(-130908552925926L)
                + "\":1,\"" + StringDecoder.decode(-130938617696998L) + "\":1,\"" + StringDecoder.decode(-131750366515942L) + "\":{\"id\":\"7\"}}"));
        UserSession session = UserSession.getCurrent(activity);
        ProfileActions actions = (ProfileActions) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProfileActions.class}, (p, m, a) -> null);
        ProfileGridView grid = new ProfileGridView(activity, activity,
                new Gson().fromJson("{\"id\":\"7\",\"num_sign\":2}", UserProfile.class), session, actions);
        assertNotNull(grid.findViewById(213));
        grid.bindProfile(new Gson().fromJson("{\"id\":\"8\",\"num_sign\":2}", UserProfile.class), session);
        assertNull(grid.findViewById(213));
    }
}
