package app.feed2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.response.UserSession;
import com.google.gson.Gson;
import feeditem.FeedItem;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Post detail list: a refresh that brings another number of rows tells the list which rows came and went.
@RunWith(RobolectricTestRunner.class)
public class FeedAdapterTest {

    private static ArrayList<FeedItem> rows(int comments) {
        ArrayList<FeedItem> rows = new ArrayList<>(List.of(new FeedItem(1, null, null), new FeedItem(2, null, null)));
        for (int i = 0; i < comments; i++) rows.add(new FeedItem(3, null, null));
        rows.add(new FeedItem(4, null, null));
        return rows;
    }

    @Test
    public void refreshWithMoreAndThenFewerCommentsKeepsTheRowCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdapter adapter = new FeedAdapter(activity, rows(1), new Gson().fromJson("{\"id\":\"7\"}", UserSession.class), null, false, true);
        int[] count = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { count[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int n) { count[0] += n; }
            @Override public void onItemRangeRemoved(int start, int n) { count[0] -= n; }
        });
        adapter.setItems(rows(3), false, true);
        assertEquals(adapter.getItemCount(), count[0]);
        adapter.setItems(rows(0), false, true);
        assertEquals(adapter.getItemCount(), count[0]);
    }
}
