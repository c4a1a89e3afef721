package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import notifications.PushData;

/** A tapped push of an inline type opens its item in the host screen; type 0 opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class PushNavigatorTest {

    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final NavigationListener listener = (NavigationListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{NavigationListener.class}, (p, m, a) -> calls.add(m.getName() + Arrays.toString(a)));

    @Test
    public void inlineTypesOpenInTheHostScreenAndTypeZeroOpensNothing() {
        PushNavigator navigator = new PushNavigator(activity, listener, true);
        navigator.navigate(new PushData("9", "12", "7", "-1", "link"));
        navigator.navigate(new PushData("0", "12", "7", "-1", "link"));
        new PushNavigator(activity, listener, false).navigate(new PushData("9", "12", "7", "-1", null));
        assertEquals(List.of("onOpenPushItem[9, 12, link]"), calls);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
