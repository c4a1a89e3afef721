package wiki.records;

import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.euromaster.myeuromaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The pull-to-refresh spinner stops once a load has finished.
@RunWith(RobolectricTestRunner.class)
public class RecordListFragmentTest {

    @Test
    public void finishingALoadStopsTheRefreshSpinner() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordListFragment fragment = new RecordListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SwipeRefreshLayout refresh = fragment.getView().findViewById(R.id.swipe_refresh);
        refresh.setRefreshing(true);
        fragment.finishLoading();
        assertFalse(refresh.isRefreshing());
    }
}
