package app.settlement;

import android.os.Bundle;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ExpensesResponse;

/**
 * La vista para el detalle de la nómina.
 *
 */
public interface SettlementDetailView {

    /**
     * Restaura el estado
     * 
     * @param state estado guardado
     */
    void restoreState(Bundle state);

    /**
     * Muestra en la tabla el gasto con el índice seleccionado.
     *
     * @param expense gasto seleccionado
     * @param index   indice del gasto seleccionado
     */
    void showItem(ExpensesResponse expense, int index);

    /**
     * Oculta el teclado.
     */
    void hideKeyboard();

    /**
     * Muestra el indicador de proceso
     */
    void showLoading();

    /**
     * Muestra el detalle de la nómina
     *
     * @param settlement    nómina
     */
    void showSettlement(Settlement settlement);

    /**
     * Muestra mensaje con texto de usuario.
     *
     * @param message mensaje a mostrar
     */
    void showToast(String message);

    default void showMessage(String message) {
        showToast(message);
    }

    /**
     * Se encarga de restaurar la pantalla cuando ocurre un error de
     * servicio web.
     *
     * @param e excepción del error
     */
    void errorService(HappyException e);

    /**
     * Oculta el indicador de proceso
     */
    void finishLoading();

}
