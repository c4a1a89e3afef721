package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.response.UserSession;
import notifications.PushData;
import strings.StringDecoder;

/** A tapped push of an inline type opens its item in the host screen; type 0 opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class PushNavigatorTest {

    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Records each listener call as its name plus arguments, e.g. "onOpenPushItem[9, 12, link]".
     */
    private final NavigationListener listener = (NavigationListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{NavigationListener.class}, (p, m, a) -> calls.add(m.getName() + Arrays.toString(a)));

    @Test
    public void inlineTypesOpenInTheHostScreenAndTypeZeroOpensNothing() {
        PushNavigator navigator = new PushNavigator(activity, listener, true);
        // Type "9" is handled in place through the listener. Type "0" produces no call, and
        // neither starts an activity.
        navigator.navigate(new PushData("9", "12", "7", "-1", "link"));
        navigator.navigate(new PushData("0", "12", "7", "-1", "link"));
        assertEquals(List.of("onOpenPushItem[9, 12, link]"), calls);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Builds push extras with type, item "12", the target user id and a link, under the keys
     * restore reads.
     */
    private static Bundle push(String type, String userId) {
        Bundle extras = new Bundle();
        extras.putString(StringDecoder.decode(-548521108017894L), type);
        extras.putString(StringDecoder.decode(-548568352658150L), "12");
        extras.putString(StringDecoder.decode(-548589827494630L), userId);
        extras.putString(StringDecoder.decode(-548671431873254L), "link");
        return extras;
    }

    @Test
    public void pushForAnotherUserReportsTheMismatch() {
        // The persisted session user "7" is what the push's user id is compared against.
        new Gson().fromJson("{\"id\":\"7\"}", UserSession.class).persist();
        new PushNavigator(activity, listener, true).restore(push("4", "8"));
        // A mismatch reports a fixed first value plus the push's user id "8", and opens nothing.
        assertEquals(List.of("onSessionMismatch[" + StringDecoder.decode(-548426618737382L) + ", 8]"), calls);
    }

    @Test
    public void pushForTheSignedInUserOpensItsItem() {
        new Gson().fromJson("{\"id\":\"7\"}", UserSession.class).persist();
        new PushNavigator(activity, listener, true).restore(push("4", "7"));
        assertEquals(List.of("onOpenPushItem[4, 12, link]"), calls);
    }
}
