package expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.expenses2.ExpenseRequestParams;
import app.response.ExpensesResponse;
import expenses.ExpenseAdapter;
import handlers.BaseResult;

/** My expenses: expenses are listed under a header; with no expenses the empty screen shows unless a filter is set. */
@RunWith(RobolectricTestRunner.class)
public class ExpensesPresenterTest {

    private final FakeView view = new FakeView();
    /**
     * JUnit builds a new instance per test, so each test starts with a fresh presenter and view.
     */
    private final ExpensesPresenter presenter = new ExpensesPresenter(view);

    private static ExpensesResponse expenses(String list) {
        return new Gson().fromJson("{\"expenses\":" + list + "}", ExpensesResponse.class);
    }

    @Test
    public void expensesAreListedUnderAHeaderRow() {
        presenter.onExpensesLoaded(expenses("[{\"id\":\"1\"},{\"id\":\"2\"}]"));
        // Two expenses plus one header row give 3 items.
        assertEquals(3, view.adapter.getItemCount());
        assertTrue(view.listShown);
    }

    @Test
    public void noExpensesShowsTheEmptyScreen() {
        // With no filter set, an empty reply switches to the no-expenses screen and the list is
        // never shown.
        presenter.onExpensesLoaded(expenses("[]"));
        assertTrue(view.noExpenses);
        assertFalse(view.listShown);
    }

    @Test
    public void filterWithNoResultsKeepsTheListSoTheFilterCanBeCleared() {
        presenter.onExpensesLoaded(expenses("[{\"id\":\"1\"}]"));
        // Only the first filter parameter is set.
        presenter.setFilter(new ExpenseRequestParams("taxi", null, null, null, null));
        presenter.onExpensesLoaded(expenses("[]"));
        // The empty filtered reply leaves a single row instead of the no-expenses screen, so the
        // filter stays reachable.
        assertEquals(1, view.adapter.getItemCount());
        assertFalse(view.noExpenses);
    }

    private static class FakeView implements ExpenseScreen {
        ExpenseAdapter adapter;
        boolean noExpenses;
        boolean listShown;
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void setAdapter(ExpenseAdapter adapter) { this.adapter = adapter; }
        public void openExpenseDetail(String id) { }
        public void showFilterPicker(BaseResult filter) { }
        public void showProgress() { }
        public void showNoExpenses() { noExpenses = true; }
        public void showEmptyState() { }
        public void showExpenses() { listShown = true; }
        public void hideEmptyState() { }
        public void hideError() { }
        public void errorService(HappyException e) { }
    }
}
