package app.fieldselect;

import app.view.BaseView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

// Contrato de la vista utilizado por el Presenter para actualizar la UI.
public interface FieldSelectionView extends BaseView {

    /**
     * Establece el color principal utilizado en iconos y estados activos.
     *
     * @param color color principal.
     */
    void setColor(int color);

    /**
     * Devuelve el RecyclerView principal de la pantalla.
     *
     * @return lista de opciones.
     */
    RecyclerView getRecyclerView();

    /**
     * Devuelve los campos seleccionados.
     *
     * @param selectedFields campos seleccionados.
     */
    void returnSelection(ArrayList<GenericField> selectedFields);

    /**
     * Abre las opciones internas del campo indicado.
     *
     * @param rootField   campo que contiene las sub-opciones.
     * @param parentField campo padre que sigue configurando el tipo de selección.
     */
    void openSubOptions(GenericField parentField, GenericField rootField, ArrayList<GenericFieldAnswer> answers);

    /**
     * Actualiza el mensaje de estado vacío y su visibilidad.
     *
     * @param message     texto a mostrar.
     * @param makeVisible indica si el mensaje debe aparecer.
     */
    void setEmptyMessage(String message, boolean makeVisible);

    /**
     * Muestra un mensaje de error al usuario.
     *
     * @param message texto del error.
     */
    void showError(String message);

    /**
     * Notifica el campo seleccionado.
     *
     * @param selectedField campo seleccionado.
     */
    void onOptionSelected(GenericField selectedField);

    /**
     * Actualiza el título principal de la pantalla.
     *
     * @param title texto del título.
     */
    void setTitle(String title);
}
