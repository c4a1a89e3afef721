package app.dayscounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.response.DaysCounterList;

/** Days counter: counters received are listed, an empty reply shows the empty view, nothing loads without a category. */
@RunWith(RobolectricTestRunner.class)
public class DaysCounterPresenterImplTest {

    /**
     * The fake view records the adapter, the empty-view flag and whether loading was shown.
     */
    private final FakeView view = new FakeView();
    private final DaysCounterPresenterImpl presenter = new DaysCounterPresenterImpl(view);

    @Test
    public void receivedCountersAreListed() {
        // Two empty objects are enough, since only the row count is checked.
        presenter.onDataLoaded(new Gson().fromJson("{\"list\":[{},{}]}", DaysCounterList.class));
        assertEquals(2, view.adapter.getItemCount());
        assertFalse(view.empty);
    }

    @Test
    public void emptyReplyShowsTheEmptyView() {
        presenter.onDataLoaded(new Gson().fromJson("{\"list\":[]}", DaysCounterList.class));
        // An empty list still reaches the view, as the empty view rather than rows.
        assertTrue(view.empty);
    }

    @Test
    public void withoutCategoryNothingIsLoaded() {
        // A null state leaves no category. start then shows loading but never sets an adapter.
        presenter.restoreState(null);
        presenter.start();
        assertTrue(view.loading);
        assertNull(view.adapter);
    }

    private static class FakeView implements DaysCounterView {
        /**
         * A real activity backs getActivity and getContext for the adapter the presenter builds.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DaysCounterAdapter adapter;
        boolean empty;
        boolean loading;
        public Activity getActivity() { return activity; }
        public Context getContext() { return activity; }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void setAdapter(DaysCounterAdapter adapter) { this.adapter = adapter; }
        public void errorService(HappyException e) { }
        public void setEmptyViewVisible(boolean shouldDisplayEmptyView) { empty = shouldDisplayEmptyView; }
        public void initViews() { }
        public void showLoading() { loading = true; }
    }
}
