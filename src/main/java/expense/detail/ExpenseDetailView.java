package expense.detail;

import android.content.DialogInterface;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.expenses.ExpenseAdapter;

import app.view.BaseView;

/**
 * Operations the presenter needs from the detail screen: managing the list, the loading state,
 * confirm dialogs, error display and the settlement actions.
 */
public interface ExpenseDetailView extends BaseView {

    void clearList();
    void setAdapter(ExpenseAdapter adapter);

    void showHeader(Expense expense);

    void showEmpty();

    void hideLoading();

    void errorService(HappyException e);

    void showConfirmDialog(String message, DialogInterface.OnClickListener listener);

    void showLoading();

    void setSettlementActions(boolean enabled);
}
