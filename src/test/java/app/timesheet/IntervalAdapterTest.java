package app.timesheet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Interval;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.response.WorkingHoursStatus;

/** Weekly working hours row: worked time against the week target drives the bar and the target label. */
@RunWith(RobolectricTestRunner.class)
public class IntervalAdapterTest {

    /**
     * Binds one week row the way a RecyclerView would: create a holder for the item's view type,
     * then bind position 0. Target and worked are in seconds, as the half-hour test reads them.
     */
    private IntervalAdapter.IntervalHolder bindWeek(long target, long worked) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Interval interval = new Gson().fromJson("{\"week\":10,\"year\":2024,\"week_duration\":" + target + ",\"total\":" + worked + "}", Interval.class);
        ArrayList<IntervalItem> items = new ArrayList<>();
        items.add(new IntervalItem(interval, 2));
        IntervalAdapter adapter = new IntervalAdapter(activity, items, 2, new Gson().fromJson("{}", WorkingHoursStatus.class), null, null);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return (IntervalAdapter.IntervalHolder) holder;
    }

    /**
     * The bar's fill is the layout weight of the bar container's first child.
     */
    private static float fill(IntervalAdapter.IntervalHolder h) {
        return ((LinearLayout.LayoutParams) h.barContainer.getChildAt(0).getLayoutParams()).weight;
    }

    @Test
    public void overtimeFillsTargetOverWorkedAndShowsTheTarget() {
        // Worked 36000 is over the 28800 target, so the fill is 28800 / 36000 = 0.8.
        IntervalAdapter.IntervalHolder h = bindWeek(28800, 36000);
        assertEquals(0.8f, fill(h), 0.001f);
        assertEquals(View.VISIBLE, h.durationText.getVisibility());
    }

    @Test
    public void undertimeFillsWorkedOverTarget() {
        // Worked 14400 against a 28800 target fills 14400 / 28800 = 0.5.
        IntervalAdapter.IntervalHolder h = bindWeek(28800, 14400);
        assertEquals(0.5f, fill(h), 0.001f);
        assertEquals(View.VISIBLE, h.durationText.getVisibility());
    }

    @Test
    public void workWithinHalfAnHourOfTheTargetHidesTheTarget() {
        // 1200 seconds, twenty minutes over the target, falls inside the half hour.
        IntervalAdapter.IntervalHolder h = bindWeek(28800, 28800 + 1200);
        assertEquals(View.GONE, h.durationText.getVisibility());
        assertEquals(View.VISIBLE, h.barContainer.getVisibility());
    }

    @Test
    public void noTargetHidesTheBarButKeepsTheWorkedTotal() {
        // With a zero target there is no ratio to draw.
        IntervalAdapter.IntervalHolder h = bindWeek(0, 3600);
        assertEquals(View.GONE, h.barContainer.getVisibility());
        assertEquals(View.VISIBLE, h.totalText.getVisibility());
    }
}
