package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.SettlementResponse;
import settlement.SettlementListView;
import settlements.SettlementAdapter;

/** Settlement detail: rows for the settlement and its change log; saving needs a name and a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SettlementDetailPresenterImplTest {

    /**
     * The fake view keeps only the adapter passed to setFilter, the last dialog content and the
     * last confirm message.
     */
    private final FakeView view = new FakeView();
    private final SettlementDetailPresenterImpl presenter = new SettlementDetailPresenterImpl(view);

    /**
     * Wraps the settlement under "response" for SettlementResponse. For example,
     * show("{\"id\":\"s1\"}") parses {"response":{"id":"s1"}}.
     */
    private void show(String settlement) {
        presenter.showSettlement(new Gson().fromJson("{\"response\":" + settlement + "}", SettlementResponse.class));
    }

    @Test
    public void unnamedSettlementIsNotSaved() {
        show("{\"id\":\"s1\",\"change_logs\":[{},{}]}");
        // A settlement with two empty change logs yields four adapter items. Changing how rows are
        // built for the settlement or per log changes this count.
        assertEquals(4, view.adapter.getItemCount());
        // With no name, saving is refused through showDialog and showConfirmDialog is never
        // reached, so confirm stays null.
        presenter.listener.onSaveClick("x");
        assertNotNull(view.dialog);
        assertNull(view.confirm);
    }

    @Test
    public void namedSettlementAsksForConfirmationBeforeSaving() {
        // A name is enough to move saving on to the confirmation, and no error dialog is shown.
        show("{\"id\":\"s1\",\"name\":\"Trip\"}");
        presenter.listener.onSaveClick("x");
        assertNotNull(view.confirm);
        assertNull(view.dialog);
    }

    /**
     * Every call except setFilter, showDialog and showConfirmDialog is ignored. getActivity
     * returns null, so these paths must run without an activity.
     */
    private static class FakeView implements SettlementListView {
        SettlementAdapter adapter;
        String dialog;
        String confirm;
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { dialog = content; }
        public void finishLoading() { }
        public void setFilter(SettlementAdapter adapter) { this.adapter = adapter; }
        public void showList() { }
        public void showSettlementItem(Settlement body) { }
        public void showTitle(String title) { }
        public void showSubtitle(String subtitle) { }
        public void errorService(HappyException error) { }
        public void hideLoading() { }
        public void showConfirmDialog(String message, DialogInterface.OnClickListener positiveListener) { confirm = message; }
    }
}
