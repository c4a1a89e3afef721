/*
 * Data operations for one expense: loading it from the cache and network, and sending status
 * updates or decisions.
 */
package expense.detail;

import app.response.ExpenseResponse;
import app.response.UserSession;

public interface ExpenseDataSource {
    void setListener(ExpenseDataListener listener);

    UserSession getUserData();

    void sendUpdate(String id, String lastStageId, String message);

    void sendRequest(String id, String name);

    ExpenseResponse loadExpense(String id);

    void requestItem(String documentId);
}
