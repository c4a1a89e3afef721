package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.expense.ExpenseListAdapter;
import app.response.ExpensesResponse;
import app.settlement.SettlementScreenView;
import strings.StringDecoder;

/** Adding a settlement: the summary totals the checked expenses per currency. */
@RunWith(RobolectricTestRunner.class)
public class SettlementAddPresenterTest {

    /**
     * 10.0 EUR, 5.5 EUR and 3.0 USD. All checked gives 15.5 EUR and 3.0 USD, summed per currency
     * symbol and never across currencies.
     */
    private static final String LIST = "{\"expenses\":[{\"id\":\"1\",\"total_currency\":10.0,\"currency\":{\"symbol\":\"EUR\"}},"
            + "{\"id\":\"2\",\"total_currency\":5.5,\"currency\":{\"symbol\":\"EUR\"}},"
            + "{\"id\":\"3\",\"total_currency\":3.0,\"currency\":{\"symbol\":\"USD\"}}]}";
    /**
     * In the title, UNIT sits between the amount and the currency symbol, e.g. "15.5" + UNIT +
     * "EUR".
     */
    private static final String UNIT = StringDecoder.decode(-252984408380134L);

    private SettlementAddPresenter presenter;
    private ExpensesResponse response;

    @Before
    public void setUp() {
        presenter = new SettlementAddPresenter(new FakeView());
        response = new Gson().fromJson(LIST, ExpensesResponse.class);
    }

    private void check(Expense expense, boolean checked) {
        // The flag is set before the listener is told, so the listener reads the new state.
        expense.setCheck(checked);
        presenter.expenseListener.onCheckChanged(expense);
    }

    @Test
    public void checkedExpensesAreSummedPerCurrency() {
        // Each test loads the list as page 0 after showLoading.
        presenter.showLoading();
        presenter.showItem(response, 0);
        for (Expense e : response.getExpenses()) check(e, true);
        String title = presenter.expenseListener.getTitle();
        assertTrue(title, title.contains("15.5" + UNIT + "EUR"));
        assertTrue(title, title.contains("3.0" + UNIT + "USD"));
    }

    @Test
    public void uncheckedExpenseLeavesTheTotal() {
        presenter.showLoading();
        presenter.showItem(response, 0);
        check(response.getExpenses().get(0), true);
        check(response.getExpenses().get(1), true);
        // Unchecking expense 1 leaves only 5.5 EUR. USD was never checked, so it is absent.
        check(response.getExpenses().get(0), false);
        String title = presenter.expenseListener.getTitle();
        assertTrue(title, title.contains("5.5" + UNIT + "EUR"));
        assertFalse(title, title.contains("USD"));
    }

    @Test
    public void noCheckedExpenseShowsTheEmptyTotalLine() {
        presenter.showLoading();
        presenter.showItem(response, 0);
        // With nothing checked, the title holds the empty total line rather than a zero amount.
        assertTrue(presenter.expenseListener.getTitle().contains(StringDecoder.decode(-253001588249318L)));
    }

    @Test
    public void expensesAlreadyInTheSettlementStartChecked() {
        Bundle extras = new Bundle();
        // A restored settlement with id 7 makes the presenter treat the loaded expenses as already
        // in it.
        extras.putSerializable(StringDecoder.decode(-252546321715942L), new Gson().fromJson("{\"id\":\"7\"}", Settlement.class));
        presenter.restoreState(extras);
        presenter.showLoading();
        // An empty first page comes before the list, which arrives as page 2.
        presenter.showItem(new ExpensesResponse(), 0);
        presenter.showItem(response, 2);
        // Without any click, the USD expense starts checked and EUR already totals 15.5.
        assertTrue(response.getExpenses().get(2).isCheck());
        assertTrue(presenter.expenseListener.getTitle().contains("15.5" + UNIT + "EUR"));
    }

    private static class FakeView implements SettlementScreenView {
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void showDocument(ExpenseListAdapter adapter) { }
        public void showSettlementDetail(Settlement settlement) { }
        public void showContent() { }
        public void errorService(HappyException exception) { }
        public void hideLoading() { }
    }
}
