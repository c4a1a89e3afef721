package notification;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.Notification;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import swipemenu.SwipeMenuExpandableListView;

/** Read and unread notification rows are laid out in the swipe list, each with its own menu. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRowsTest {

    @Test
    public void readAndUnreadRowsDraw() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two notifications with the same action, one read (1) and one unread (0), so both row
        // kinds and both menus get built.
        ArrayList<Notification> notifications = new Gson().fromJson(
                "[{\"id\":\"1\",\"action\":3,\"read\":1,\"text\":\"a\",\"date_utc\":\"\"},"
                        + "{\"id\":\"2\",\"action\":3,\"read\":0,\"text\":\"b\",\"date_utc\":\"\"}]",
                new TypeToken<ArrayList<Notification>>() {}.getType());
        NotificationGroups groups = new NotificationGroups(notifications, new ArrayList<>(), 0, 0);
        SwipeMenuExpandableListView list = new SwipeMenuExpandableListView(activity);
        activity.setContentView(list);
        list.setAdapter(new NotificationsAdapter(activity, groups.getGroups(), 0, null, (action, id, areaId) -> { }));
        int rows = 0;
        // A group's children are laid out only once it is expanded, so every group is expanded
        // before layout and counted as its header row plus its children.
        for (int g = 0; g < groups.getGroups().size(); g++) {
            list.expandGroup(g);
            rows += 1 + list.getExpandableListAdapter().getChildrenCount(g);
        }
        // An exact 4000-pixel height leaves room for every row, so the list lays out all of them
        // and none stays off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Every header and every child must become a child view of the list.
        assertEquals(rows, list.getChildCount());
    }
}
