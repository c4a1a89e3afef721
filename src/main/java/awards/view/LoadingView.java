package awards.view;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract for a screen that loads content. It shows and finishes loading, shows data or a service
 * error, and restores its state from a saved Bundle.
 */
public interface LoadingView {

    /**
     * Muestra la pantalla de carga.
     */
    void showLoading();

    /**
     * Muestra un mensaje.
     *
     * @param message Mensaje a mostrar
     */
    void showMessage(String message);

    /**
     * Restaura el estado.
     *
     * @param savedInstanceState Estado guardado
     */
    void restoreState(Bundle savedInstanceState);

    /**
     * Reintenta la carga.
     */
    void onRetry();

    /**
     * Muestra los datos.
     *
     * @param data Datos a mostrar
     */
    void showData(Object data);

    /**
     * Muestra un error.
     *
     * @param exception Excepción a mostrar.
     */
    void errorService(HappyException exception);

    /**
     * Asigna la vista.
     *
     * @param view Vista
     */
    void setPresenter(ProductsView view);

    /**
     * Finaliza la carga.
     */
    void finishLoading();

    /**
     * Actualización del componente.
     */
    void refresh();

    /**
     * Retorna si está activo.
     *
     * @return true si está activo, false en caso contrario.
     */
    boolean isActive();

    /**
     * Retorna el identificador del layout.
     *
     * @return Identificador del layout
     */
    int getLayoutResId();
}
