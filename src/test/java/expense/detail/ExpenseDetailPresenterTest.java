package expense.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.expenses.ExpenseAdapter;
import app.response.ExpenseResponse;

/** Expense detail: rows for the expense and its change log, and settlement actions for its manager. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseDetailPresenterTest {

    private final FakeView view = new FakeView();
    private final ExpenseDetailPresenter presenter = new ExpenseDetailPresenter(view);

    private void load(String expense) {
        // The expense is wrapped under "response", as the presenter expects it.
        presenter.onLoaded(new Gson().fromJson("{\"response\":" + expense + "}", ExpenseResponse.class));
    }

    @Test
    public void loadedExpenseShowsTwoRowsPlusOnePerChangeLog() {
        load("{\"id\":\"e1\",\"change_logs\":[{},{}]}");
        // Two fixed rows plus the two change logs give 4.
        assertEquals(4, view.adapter.getItemCount());
        assertTrue(view.loadingHidden);
    }

    @Test
    public void settlementActionsOnlyForTheManagerOfAPendingSettlement() {
        // Settlement manager with status 2 enables the actions.
        load("{\"id\":\"e1\",\"settlement_manager\":1,\"settlement\":{\"id\":\"s1\",\"status\":2}}");
        // A null argument: the listener must decide from the loaded expense alone.
        presenter.actionListener.onSurveyClick(null);
        assertTrue(view.actions);
        // Same manager, but status 3 disables the actions.
        load("{\"id\":\"e1\",\"settlement_manager\":1,\"settlement\":{\"id\":\"s1\",\"status\":3}}");
        presenter.actionListener.onSurveyClick(null);
        assertFalse(view.actions);
    }

    @Test
    public void noChangesShowsTheEmptyState() {
        // An expense with no changes must show the empty state.
        presenter.onNoChanges();
        assertTrue(view.empty);
    }

    private static class FakeView implements ExpenseDetailView {
        ExpenseAdapter adapter;
        boolean loadingHidden;
        boolean empty;
        boolean actions;
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void clearList() { }
        public void setAdapter(ExpenseAdapter adapter) { this.adapter = adapter; }
        public void showHeader(Expense expense) { }
        public void showEmpty() { empty = true; }
        public void hideLoading() { loadingHidden = true; }
        public void errorService(HappyException e) { }
        public void showConfirmDialog(String message, DialogInterface.OnClickListener listener) { }
        public void showLoading() { }
        public void setSettlementActions(boolean enabled) { actions = enabled; }
    }
}
