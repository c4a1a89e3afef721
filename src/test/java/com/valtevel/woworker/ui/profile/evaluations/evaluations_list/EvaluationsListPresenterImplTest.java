package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.evaluations.EvaluationAdapter;
import app.response.EvaluationsResponse;
import strings.StringDecoder;

/** Evaluations list: one expanded group per evaluation holding its periods; a period link opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationsListPresenterImplTest {

    private final FakeView view = new FakeView();

    @Test
    public void eachEvaluationBecomesAnExpandedGroupOfItsPeriods() {
        EvaluationsListPresenterImpl presenter = new EvaluationsListPresenterImpl(view, new Intent());
        // Two evaluations with 2 and 1 periods give expandGroups(2). Child counts follow the input
        // order by group index.
        presenter.handleResponse(new Gson().fromJson("{\"evaluations\":[{\"title\":\"2023\",\"periods\":[{},{}]},"
                + "{\"title\":\"2024\",\"periods\":[{}]}]}", EvaluationsResponse.class));
        assertEquals(2, view.expanded);
        assertEquals(2, view.adapter.getChildrenCount(0));
        assertEquals(1, view.adapter.getChildrenCount(1));
    }

    @Test
    public void noEvaluationsShowsTheEmptyState() {
        // A response with no evaluations list shows the empty state.
        new EvaluationsListPresenterImpl(view, new Intent()).handleResponse(new EvaluationsResponse());
        assertTrue(view.empty);
    }

    @Test
    public void periodLinkOpensThatPeriodWithTheDefaultType() {
        // Both extras hold the period id as the string "12", which the constructor parses to the
        // int 12.
        Intent intent = new Intent().putExtra(StringDecoder.decode(-273514352055014L), "12")
                .putExtra(StringDecoder.decode(-273561596695270L), "12");
        // The constructor alone opens the period. No response handling is needed first.
        EvaluationsListPresenterImpl presenter = new EvaluationsListPresenterImpl(view, intent);
        assertEquals(12, view.openedPeriod);
        // With no type in the Intent, the type is 206.
        assertEquals(206, presenter.getEvaluationType());
    }

    /**
     * -1 marks a value the presenter never set, so a real 0 cannot pass by accident.
     */
    private static class FakeView implements EvaluationsListView {
        EvaluationAdapter adapter;
        int expanded = -1;
        int openedPeriod = -1;
        boolean empty;
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void expandGroups(int count) { expanded = count; }
        public void openDetail(int periodId, int evaluationType, boolean isPeriodicEvaluations) { openedPeriod = periodId; }
        public void setHeader(int evaluationType, String title) { }
        public void errorService(HappyException caughtException) { }
        public void showContent() { }
        public void setListAdapter(EvaluationAdapter adapter) { this.adapter = adapter; }
        public void showEmpty() { empty = true; }
        public void collapseHeader() { }
    }
}
