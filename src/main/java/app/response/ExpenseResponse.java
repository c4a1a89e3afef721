/*
 * Wraps a single expense read from the JSON key response; getExpense returns null when that key is
 * absent, since the constructor sets nothing.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Expense;

import app.prefs.ApiResponse;

public class ExpenseResponse extends ApiResponse {

    @SerializedName("response")
    private Expense expense;

    public ExpenseResponse() {
    }

    public Expense getExpense() {
        return this.expense;
    }

}
