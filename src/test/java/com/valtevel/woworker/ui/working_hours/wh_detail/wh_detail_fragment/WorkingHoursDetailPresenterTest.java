package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.response.WorkingHoursStatus;
import strings.StringDecoder;

/** Weekly working hours history: pages of intervals are appended until a short page ends the list. */
@RunWith(RobolectricTestRunner.class)
public class WorkingHoursDetailPresenterTest {

    private final FakeView view = new FakeView();

    /**
     * Week count 2 and an empty status go under the keys the presenter reads; the null
     * collaborators are never reached because the tests feed pages through showIntervals.
     */
    private WorkingHoursDetailPresenter open() {
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(-336143565165286L), 2);
        args.putSerializable(StringDecoder.decode(-336182219870950L), new Gson().fromJson("{}", WorkingHoursStatus.class));
        return new WorkingHoursDetailPresenter(view, null, null, args, null);
    }

    private static ArrayList<Interval> weeks(int count) {
        ArrayList<Interval> list = new ArrayList<>();
        // Weeks are numbered from 1 in one year, so every interval in a page differs.
        for (int i = 0; i < count; i++) list.add(new Gson().fromJson("{\"week\":" + (i + 1) + ",\"year\":2024}", Interval.class));
        return list;
    }

    @Test
    public void fullPageKeepsLoadingAndShortPageEndsTheList() {
        WorkingHoursDetailPresenter presenter = open();
        // 50 is treated as a full page, so loading is still allowed afterwards.
        presenter.showIntervals(weeks(50), true);
        assertFalse(presenter.isLoading());
        // The short page of 3 is appended to the 50: 53 rows, and isLoading then stays true.
        presenter.showIntervals(weeks(3), false);
        assertEquals(53, view.recycler.getAdapter().getItemCount());
        assertTrue(presenter.isLoading());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyState() {
        // An empty page flagged as the first one must switch the empty state on.
        open().showIntervals(new ArrayList<>(), true);
        assertTrue(view.empty);
    }

    /**
     * Records only the recycler and the empty-state flag; every other view call is ignored.
     */
    private static class FakeView implements WorkingHoursDetailView {
        final RecyclerView recycler = new RecyclerView(RuntimeEnvironment.getApplication());
        boolean empty;
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void setTitle(String title) { }
        public void setCanLoadMore(boolean canLoadMore) { }
        public RecyclerView getRecyclerView() { return recycler; }
        public void stopRefreshing() { }
        public void showEmptyState(boolean isActivate) { empty = isActivate; }
        public void openPlannedRegister() { }
        public void errorService(HappyException exception) { }
        public void openInterval(Interval interval) { }
    }
}
