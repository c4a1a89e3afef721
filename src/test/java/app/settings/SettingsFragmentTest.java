package app.settings;

import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;

import com.euromaster.myeuromaster.R;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.BaseActivity;

// The settings screen passes each switch to its own setting.
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void theChatSwitchChangesTheChatSettingOnly() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SettingsFragment fragment = SettingsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<String> calls = new ArrayList<>();
        Field presenter = SettingsFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        presenter.set(fragment, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SettingsView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + " " + (args == null ? "" : args[0]));
                    return null;
                }));
        fragment.setChatOption(true, false);
        ((CompoundButton) fragment.getView().findViewById(R.id.notifications_switch)).setChecked(true);
        assertEquals(List.of("setAutoEnable true"), calls);
    }
}
