/*
 * Wraps the expense list of a JSON response.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Expense;

import app.prefs.ApiResponse;

import java.util.ArrayList;

public class ExpensesResponse extends ApiResponse {

    @SerializedName("expenses")
    private ArrayList<Expense> expenses;

    public ExpensesResponse() {
        this.expenses = new ArrayList<>();
    }

    /**
     * Swaps a null list, as left by an explicit JSON null, for an empty one and keeps it, so
     * callers can iterate without a null check.
     */
    public ArrayList<Expense> getExpenses() {
        if (this.expenses == null) {
            this.expenses = new ArrayList<>();
        }
        return this.expenses;
    }

}
