/*
 * Display side of the expense list, extending BaseView: it receives the list adapter, switches
 * among progress, list, empty and error displays, and opens expense details or the filter picker.
 */
package expense;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import expenses.ExpenseAdapter;

import handlers.BaseResult;

public interface ExpenseScreen extends BaseView {
    void setAdapter(ExpenseAdapter adapter);

    void openExpenseDetail(String id);

    void showFilterPicker(BaseResult filter);

    void showProgress();

    void showNoExpenses();
    void showEmptyState();

    void showExpenses();
    void hideEmptyState();

    void hideError();

    void errorService(HappyException e);
}
