package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.response.UserSession;
import app.wall2.WallFragment;

/** "My profile" sends a guest to register, opens the wall in place without a profile tab, else the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileNavigationTest {

    private final List<Object[]> calls = new ArrayList<>();
    private final NavigationHost host = (NavigationHost) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{NavigationHost.class}, (p, m, a) -> {
                if (m.getName().equals("openActivity") || m.getName().equals("showFragment")) calls.add(a);
                return m.getReturnType() == boolean.class ? false : null;
            });

    private void open(String session) {
        new ProfileNavigation(new Gson().fromJson(session, UserSession.class)).navigate(host, null);
    }

    @Test
    public void guestIsSentToRegisterAsAPublicUser() {
        open("{\"id\":\"7\",\"guest\":1}");
        assertEquals(LoginActivity.class, calls.get(0)[0]);
        assertTrue(((Bundle) calls.get(0)[1]).getBoolean("register_public_user"));
    }

    @Test
    public void withoutTabsOrWithTheWallTabTheProfileWallOpensInPlace() {
        open("{\"id\":\"7\"}");
        open("{\"id\":\"7\",\"company\":{\"list_tabs\":[{\"type\":2}]}}");
        assertTrue(calls.get(0)[0] instanceof WallFragment);
        assertTrue(calls.get(1)[0] instanceof WallFragment);
    }

    @Test
    public void otherwiseTheProfileScreenOpensForTheUser() {
        open("{\"id\":\"7\",\"company\":{\"list_tabs\":[{\"type\":1}]}}");
        assertEquals(ProfileActivity.class, calls.get(0)[0]);
        assertEquals("7", ((Bundle) calls.get(0)[1]).getString("identifier"));
    }
}
