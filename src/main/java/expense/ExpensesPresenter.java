/*
 * Loads expenses for one tab and turns them into list rows for the screen. Every request uses the
 * same three values: the tab index, the search query and the optional filter. restoreState sets
 * the first two, and setFilter and the adapter listener change the filter. showLoading and
 * onExpensesLoaded both end in showItems, which fills a single adapter created on first use.
 * Adapter events come back through adapterListener, and messages, errors and loading end are
 * passed straight to the view.
 */
package expense;

import android.os.Bundle;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ExpensesResponse;

import expenses.ExpenseAdapter;
import expenses.ExpenseItem;

import handlers.BaseResult;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.StringUtils;

public class ExpensesPresenter implements ExpenseListView {
    private final ExpenseScreen view;
    private ArrayList<Expense> expenses = new ArrayList<>();
    /**
     * A value of -1 marks a missing saved tab and makes showLoading do nothing; 0 is the default
     * tab, and getTabName accepts 0 to 2.
     */
    private int tabIndex;
    private ExpenseAdapter adapter;
    private String searchQuery = StringDecoder.decode(-249544139576038L);
    private BaseResult filter = null;
    private String[] tabNames = {
            StringUtils.translate(StringDecoder.decode(-249548434543334L)),
            StringUtils.translate(StringDecoder.decode(-249634333889254L)),
            StringUtils.translate(StringDecoder.decode(-249715938267878L))
    };

    private final RequestContract requester;

    public ExpensesPresenter(ExpenseScreen view) {
        this.view = view;
        requester = new RequestHandler(this.view.getContext());
        requester.attachView(this);
    }

    private void showItems() {
        // Only an empty list with no filter counts as no expenses; with a filter set, an empty
        // result still renders the header row.
        if (expenses.isEmpty() && filter == null) {
            view.showNoExpenses();
        } else {
            ArrayList<ExpenseItem> data = buildItems();

            // The adapter is built once and kept, so later loads only swap its data.
            if (adapter == null) {
                adapter = new ExpenseAdapter(data, adapterListener);
                view.setAdapter(adapter);
            } else {
                adapter.setData(data);
            }

            view.showExpenses();
        }
    }

    // A header row followed by one row per expense
    private ArrayList<ExpenseItem> buildItems() {
        ArrayList<ExpenseItem> list = new ArrayList<>();
        // With three expenses the list holds four items: one of type 1 first, then three of type
        // 2.
        list.add(new ExpenseItem(1, null));
        for (Expense expense : expenses) {
            list.add(new ExpenseItem(2, expense));
        }
        return list;
    }

    @Override
    public boolean isDefaultTab() {
        return tabIndex == 0;
    }

    @Override
    public void showLoading() {
        if (tabIndex != -1) {
            view.showProgress();
            view.hideEmptyState();
            view.hideError();

            ExpensesResponse result = requester.request(tabIndex, searchQuery, filter);
            expenses = result.getExpenses();

            showItems();
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Without the saved key the tab becomes -1; with a null bundle, tabIndex and
            // searchQuery keep their initial values.
            tabIndex = savedInstanceState.getInt(StringDecoder.decode(-249840492319462L), -1);
            if (savedInstanceState.containsKey(StringDecoder.decode(-249861967155942L))) {
                searchQuery = savedInstanceState.getString(StringDecoder.decode(-249874852057830L));
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener exists by the time
     * showItems hands it to a new adapter.
     */
    ExpenseAdapter.ExpenseListener adapterListener = new ExpenseAdapter.ExpenseListener() {
        @Override
        public void onListRefresh() {
            // The filter is cleared in both the presenter and the adapter before reloading, so the
            // refresh is unfiltered.
            filter = null;
            adapter.setFilter(filter);
            refreshExpenses();
        }

        @Override
        public void onExpenseSelected(Expense expense) {
            ExpensesPresenter.this.onExpenseClicked(expense);
        }

        @Override
        public void onFilterChanged(BaseResult filter) {
            view.showFilterPicker(filter);
        }
    };

    @Override
    public void setFilter(BaseResult filter) {
        this.filter = filter;
        adapter.setFilter(this.filter);
        refreshExpenses();
    }

    @Override
    public String getScreenTitle() {
        // Tab 0 gets one title; every other index, including -1, gets the other.
        return tabIndex == 0
                ? StringUtils.translate(StringDecoder.decode(-249887736959718L))
                : StringUtils.translate(StringDecoder.decode(-249986521207526L));
    }

    @Override
    public void onExpensesLoaded(ExpensesResponse expensesResponse) {
        expenses = expensesResponse.getExpenses();
        showItems();
    }

    private void onExpenseClicked(Expense expense) {
        view.openExpenseDetail(expense.getId());
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void refreshExpenses() {
        // The returned response is discarded here; the list is redrawn only when onExpensesLoaded
        // is called.
        requester.request(tabIndex, searchQuery, filter);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void showEmptyState() {
        view.showEmptyState();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public String getTabName() {
        return tabNames[tabIndex];
    }
}
