package app.settlement;

import com.valtevel.woworker.beans.Expense;

import java.util.ArrayList;

public interface SettlementCallback {

    /**
     * Muestra los gastos
     *
     * @param startDay      string con la fecha desde
     * @param endDay        string con la fecha hasta
     * @param expensesList  lista con los gastos
     */
    void showExpenses(String startDay, String endDay, ArrayList<Expense> expensesList);

    /**
     * Notifica que ha ocurrido un error en el servicio web
     *
     * @param code      código de error
     * @param message   mensaje de error
     */
    void showError(int code, String message);

    /**
     * Enlaza la vista con la capa modelo
     *
     * @param view  vista que se enlaza
     */
    void attachView(SettlementDetailView view);

}
