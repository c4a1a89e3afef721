package awards.view;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import handlers.BaseResult;

import java.util.ArrayList;

import app.view.BaseView;

/**
 * Vista usada para mostrar productos.
 */
public interface ProductsView extends BaseView {

    /**
     * Devuelve la vista con el identificador indicado.
     *
     * @param id Identificador del componente
     * @return Vista encontrada
     */
    View findViewById2(int id);

    default View getViewById(int id) {
        return findViewById2(id);
    }

    default void showMessage(String message) {
        showToast(message);
    }

    /**
     * Muestra una tab.
     *
     * @param tab Tab con la información necesaria
     */
    void showTab(BaseResult tab);

    /**
     * Actualiza la lista.
     */
    void refreshList();

    /**
     * Cierra el diálogo.
     */
    void dismissDialog();

    /**
     * Muestra un error de servicio.
     *
     * @param error Error a mostrar.
     */
    void errorService(HappyException error);

    /**
     * Muestra las vistas indicadas.
     *
     * @param views Vistas a mostrar
     */
    void showViews(ArrayList<View> views);
}
