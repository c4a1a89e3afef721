package layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static layouts.Screens.draw;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.LocationEvent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dayscounter.DaysCounterAdapter;
import app.location.LocationAdapter;
import app.response.UserSession;

/** Rows whose code sets or casts their views' parameters bind and draw in their lists. */
@RunWith(RobolectricTestRunner.class)
public class LayoutRowsTest {

    /**
     * Each test gets a fresh, already resumed activity to host the lists and inflate rows.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Only the id is set; every other field keeps Gson's default.
     */
    private final UserSession me = new Gson().fromJson("{\"id\":\"7\"}", UserSession.class);

    /**
     * The TypeToken keeps the generic element type, so Gson builds the beans rather than maps.
     */
    private static <T> T json(String text, TypeToken<T> type) {
        return new Gson().fromJson(text, type.getType());
    }

    /**
     * The list is attached to the activity before it is drawn, so the layout manager creates and
     * binds rows during the 1080x1920 px pass.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        draw(list);
        return list;
    }

    @Test
    public void daysCounterRowsPlaceTheirDateWithAndWithoutImage() {
        ArrayList<DaysCounter> days = json("[{\"event\":\"A\",\"days\":\"3\",\"date\":\"2026-01-02\"},"
                + "{\"event\":\"B\",\"days\":\"4\",\"date\":\"2026-01-02\",\"image\":\"x.png\"}]", new TypeToken<ArrayList<DaysCounter>>() {});
        RecyclerView counters = list(new DaysCounterAdapter(activity, days, me));
        // Both items fit in 1920 px, so both are laid out as children.
        assertEquals(2, counters.getChildCount());
        // The second item has an image; its date view must carry the RelativeLayout parameters the
        // row's code sets or casts.
        View date = counters.getChildAt(1).findViewById(R.id.subtitle);
        assertTrue(date.getLayoutParams() instanceof RelativeLayout.LayoutParams);
    }

    @Test
    public void eventPlacesAreCardsInTheirList() {
        ArrayList<LocationEvent> places = json("[{\"id\":\"1\",\"title\":\"A\"},{\"id\":\"2\",\"title\":\"B\"}]",
                new TypeToken<ArrayList<LocationEvent>>() {});
        // One adapter gets a selected place and true, the other no selection and false, so both
        // modes bind.
        RecyclerView full = list(new LocationAdapter(activity, places, places.get(0), true, null));
        assertEquals(2, full.getChildCount());
        assertEquals(R.id.card, full.getChildAt(0).getId());
        // A positive height shows the card was measured, not only created.
        assertTrue(full.getChildAt(0).getHeight() > 0);
        RecyclerView small = list(new LocationAdapter(activity, places, null, false, null));
        assertEquals(2, small.getChildCount());
    }
}
