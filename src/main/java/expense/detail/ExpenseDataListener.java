/*
 * Callbacks and actions the expense detail presenter offers. Its methods cover load results,
 * errors, status updates, the loading state and user-triggered reloads, which the repository and
 * the view call.
 */
package expense.detail;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ExpenseResponse;

public interface ExpenseDataListener {

    void onLoaded(ExpenseResponse response);

    void errorService(HappyException e);

    void onUpdated(ExpenseResponse response);

    void load();

    void restoreState(Bundle savedInstanceState);

    void fetchExpense();

    boolean canEdit();

    void updateStatus(String message, boolean isApprove);

    void finishLoading();

    void refreshItem();

    void onNoChanges();

    void showMessage(String localize);
}
