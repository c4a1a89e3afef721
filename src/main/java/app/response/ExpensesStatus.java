/*
 * Holds the visibility flags for the expense screens, the manager counts and the current
 * settlement id, all parsed from JSON. The three show flags are stored as integers and turned into
 * booleans by AppUtils.isTypeOne in the is-getters, while the counts and the id are returned
 * unchanged.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import app.prefs.ApiResponse;
import strings.StringDecoder;

public class ExpensesStatus extends ApiResponse {

    @SerializedName("show_my_expenses")
    private int showMyExpenses;

    @SerializedName("current_settlement_id")
    private String currentSettlementId;

    @SerializedName("show_expenses_manager")
    private int showExpensesManager;

    @SerializedName("expenses_manager_count")
    private int expensesManagerCount;

    @SerializedName("show_settlement_manager")
    private int showSettlementManager;

    @SerializedName("settlement_manager_count")
    private int settlementManagerCount;

    /**
     * Zero flags and counts plus a decoded default id apply when the payload omits those keys.
     */
    public ExpensesStatus() {
        this.showMyExpenses = 0;
        this.currentSettlementId = StringDecoder.decode(-559292885996262L);
        this.showExpensesManager = 0;
        this.expensesManagerCount = 0;
        this.showSettlementManager = 0;
        this.settlementManagerCount = 0;
    }

    public String getCurrentSettlementId() {
        return currentSettlementId;
    }

    public int getExpensesManagerCount() {
        return expensesManagerCount;
    }

    public int getSettlementManagerCount() {
        return settlementManagerCount;
    }

    /**
     * The integer flag has no getter of its own and is exposed only through this boolean
     * conversion.
     */
    public boolean isShowExpensesManager() {
        return AppUtils.isTypeOne(this.showExpensesManager);
    }

    public boolean isShowMyExpenses() {
        return AppUtils.isTypeOne(this.showMyExpenses);
    }

    public boolean isShowSettlementManager() {
        return AppUtils.isTypeOne(this.showSettlementManager);
    }



}
