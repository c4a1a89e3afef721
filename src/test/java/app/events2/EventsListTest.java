package app.events2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import session.LoginReadBackTest;

// The events list: switching the filter group, and the stories that a month's reply brings.
@RunWith(RobolectricTestRunner.class)
public class EventsListTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<ArrayList<Story>> shown = new ArrayList<>();
    private final EventsPresenter presenter = (EventsPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{EventsPresenter.class}, (p, m, a) -> {
                if ("onStoriesLoaded".equals(m.getName())) shown.add((ArrayList<Story>) a[0]);
                return "getUserId".equals(m.getName()) ? "me" : null;
            });

    private static Story accepted(String start) {
        return new Gson().fromJson("{\"id\":\"" + start + "\",\"event_date_start\":\"" + start + "\",\"invitations\":"
                + "[{\"coworker\":{\"id\":\"me\"},\"state\":\"1\"}]}", Story.class);
    }

    @Test
    public void switchingToASmallerGroupReportsTheRowsThatGo() {
        EventsAdapter adapter = new EventsAdapter(activity, new Gson().fromJson("{}", Category.class),
                new ArrayList<>(List.of(accepted("2020-01-01 10:00:00"), accepted("2099-06-01 10:00:00"))), presenter, Calendar.getInstance());
        int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { rows[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { rows[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { rows[0] -= count; }
        });
        EventsAdapter.FilterViewHolder filter = (EventsAdapter.FilterViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(filter, 0);
        filter.spinner.getOnItemSelectedListener().onItemSelected(filter.spinner, null, 2, 2);
        assertEquals(adapter.getItemCount(), rows[0]);
    }

    // The cache's own SQL stops at hidden strings in tests, so its rows are kept in a map.
    @Test
    @Config(shadows = LoginReadBackTest.Rows.class, instrumentedPackages = "app.storage")
    public void aReplyEqualToTheCachedOneStillReachesTheView() {
        StoryListPresenter stories = new StoryListPresenter(activity);
        stories.setPresenter(presenter);
        stories.onStoriesReceived(new ArrayList<>(), new Bundle(), "{}");
        stories.onStoriesReceived(new ArrayList<>(), new Bundle(), "{}");
        assertEquals(2, shown.size());
    }
}
