package app.settlement;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;
import app.expense.ExpenseListAdapter;

public interface SettlementScreenView extends BaseView {

    /**
     * Muestra el recibo o nómina
     *
     * @param adapter   adaptador de los gastos
     */
    void showDocument(ExpenseListAdapter adapter);

    /**
     * Muestra el detalle de la nómina
     *
     * @param settlement    detalle de la nómina
     */
    void showSettlementDetail(Settlement settlement);

    /**
     * Muestra el formulario
     */
    void showContent();

    /**
     * Informa que ha ocurrido un error
     *
     * @param exception bean con información del error
     */
    void errorService(HappyException exception);

    /**
     * Oculta la barra de proceso
     */
    void hideLoading();

}
