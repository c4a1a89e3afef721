/*
 * Declares thirteen Retrofit POST calls for expenses and settlements. They cover adding, reading,
 * listing and removing expenses, adding and listing settlements, the summary, cost centers, and
 * separate user and manager actions on each. Every call takes a prebuilt RequestBody and returns
 * the raw String response.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpensesApi {
    @POST("/api/expenses/resume")
    Call<String> resume(@Body RequestBody params);

    @POST("/api/expenses/add_settlement")
    Call<String> addSettlement(@Body RequestBody params);

    @POST("/api/expenses/settlement")
    Call<String> settlement(@Body RequestBody params);

    /**
     * User actions and manager actions on settlements go to different endpoints. The same split
     * applies to expenses, so the caller must pick the call that matches the acting role.
     */
    @POST("/api/expenses/settlement_user_action")
    Call<String> settlementUserAction(@Body RequestBody params);

    @POST("/api/expenses/expense_manager_action")
    Call<String> expenseManagerAction(@Body RequestBody params);

    @POST("/api/expenses/add_expense")
    Call<String> addExpense(@Body RequestBody params);

    @POST("/api/expenses/expense_user_action")
    Call<String> expenseUserAction(@Body RequestBody params);

    @POST("/api/expenses/settlement_manager_action")
    Call<String> settlementManagerAction(@Body RequestBody params);

    @POST("/api/expenses/expense")
    Call<String> expense(@Body RequestBody params);

    @POST("/api/expenses/remove_expense")
    Call<String> removeExpense(@Body RequestBody params);

    @POST("/api/expenses/costcenters")
    Call<String> costcenters(@Body RequestBody params);

    @POST("/api/expenses/list_settlements")
    Call<String> listSettlements(@Body RequestBody params);

    @POST("/api/expenses/list_expenses")
    Call<String> listExpenses(@Body RequestBody params);
}
