package form.presenter;

import app.view.BaseView;

import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Contrato de la vista para la validación de formularios.
 *
 * <p>
 * Define las operaciones de UI necesarias para mostrar el resultado
 * de la validación del formulario: estado de carga, errores, contenido.
 * </p>
 */
public interface FormValidationView extends BaseView {

    /**
     * Muestra el indicador de carga.
     */
    void showLoading();

    /**
     * Oculta el indicador de carga.
     */
    void hideLoading();

    /**
     * Muestra el contenido del formulario.
     */
    void showContent();

    /**
     * Muestra un estado vacío.
     */
    void showEmptyState();

    /**
     * Obtiene el objeto GenericFormValidation del formulario.
     *
     * @return Datos de validación del formulario
     */
    GenericFormValidation getFormValidation();

    /**
     * Muestra los errores de validación.
     *
     * @param errors Lista de mensajes de error
     */
    void showValidationErrors(ArrayList<String> errors);

    /**
     * Hace foco en el primer campo con error.
     */
    void focusFirstError();

    /**
     * Prepara el botón de guardar.
     */
    void setupSaveButton();

    /**
     * Muestra el estado de error cuando falla el servicio.
     *
     * @param ex Excepción con información del error
     */
    void errorService(HappyException ex);
}
