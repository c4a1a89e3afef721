package app.wall2;

import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A profile's contact buttons open their links. */
@RunWith(RobolectricTestRunner.class)
public class ButtonFactoryTest {

    @Test
    public void aContactLinkNoInstalledAppOpensLeavesTheProfileOpen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(activity.getApplication()).checkActivities(true);
        UserInfo info = new Gson().fromJson("{\"title\":\"Web\",\"url\":\"https://example.com/me\"}", UserInfo.class);

        ArrayList<ButtonView> buttons = new ButtonFactory(activity, false).getContactButtons(new ArrayList<>(List.of(info)));
        buttons.get(0).performClick();
    }
}
