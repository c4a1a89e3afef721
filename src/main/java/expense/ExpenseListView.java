/*
 * Operations on an expense list: queries for the tab and title, calls that start loading,
 * filtering or state restore, and calls that deliver loaded expenses, messages, errors or an empty
 * state.
 */
package expense;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ExpensesResponse;

import handlers.BaseResult;

public interface ExpenseListView {
    boolean isDefaultTab();

    void showLoading();
    void showMessage(String message);
    void restoreState(Bundle bundle);
    void refreshExpenses();
    void errorService(HappyException e);
    void setFilter(BaseResult filter);
    void showEmptyState();
    void finishLoading();

    String getScreenTitle();
    String getTabName();
    void onExpensesLoaded(ExpensesResponse expensesResponse);
}
