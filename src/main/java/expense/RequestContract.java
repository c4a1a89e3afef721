/*
 * Requests expenses for a tab, search query and filter, reporting to an attached ExpenseListView.
 */
package expense;

import app.response.ExpensesResponse;

import handlers.BaseResult;

public interface RequestContract {
    void attachView(ExpenseListView view);
    ExpensesResponse request(int tabIndex, String searchQuery, BaseResult filter);
}
