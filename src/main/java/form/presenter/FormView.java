package form.presenter;

import android.os.Bundle;

import app.response.CostCenterResponse;
import app.response.ExpenseResponse;
import app.response.UserSession;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Contrato que la vista debe implementar para interactuar con el presentador.
 *
 * <p>
 * Define las operaciones que el presentador puede solicitar a la vista,
 * como mostrar mensajes, leer datos del formulario o actualizar la interfaz.
 * </p>
 */
public interface FormView {

    /**
     * Muestra un mensaje al usuario.
     *
     * @param message Texto del mensaje a mostrar
     */
    void showMessage(String message);

    /**
     * Obtiene los datos del usuario de la sesión.
     *
     * @return Sesión del usuario
     */
    UserSession getUserData();

    /**
     * Muestra el indicador de progreso.
     */
    void showProgress();

    /**
     * Aplica los datos de una respuesta del servidor a la vista.
     *
     * @param u Respuesta del envío
     */
    void applyResponse(ExpenseResponse u);

    /**
     * Obtiene respuestas adicionales del formulario.
     *
     * @return Lista de respuestas
     */
    ArrayList<GenericFieldAnswer> getExtraAnswers();

    /**
     * Notifica que el formulario se ha cargado.
     *
     * @param o Respuesta con la configuración del formulario
     */
    void onFormLoaded(CostCenterResponse o);

    /**
     * Valida los datos ingresados en el formulario.
     *
     * @return true si el formulario es válido
     */
    boolean isValid();

    /**
     * Indica que el proceso de carga/envío ha terminado.
     */
    void finishLoading();

    /**
     * Notifica un error del servicio.
     *
     * @param e Objeto HappyException con detalles del error
     */
    void errorService(HappyException e);

    /**
     * Limpia los campos del formulario.
     */
    void clearFields();

    /**
     * Obtiene los campos visibles del formulario.
     *
     * @return Lista de campos visibles
     */
    ArrayList<GenericField> getVisibleFields();

    /**
     * Construye las respuestas a partir de una lista de campos.
     *
     * @param fields Lista de campos del formulario
     * @return Respuestas construidas
     */
    ArrayList<GenericFieldAnswer> buildAnswers(ArrayList<GenericField> fields);

    // Listas de respuestas del formulario
    ArrayList<GenericFieldAnswer> getAnswers();
    /**
     * These lists are exposed separately from getAnswers and buildAnswers; the presenter shown
     * here calls none of them, so their contents are defined only by the implementing view.
     */
    ArrayList<GenericFieldAnswer> getFieldAnswers();
    /**
     * Whether this list and getVisibleFields cover the same fields depends on the implementing
     * view.
     */
    ArrayList<GenericFieldAnswer> getVisibleAnswers();
    /**
     * Required and optional answers are returned as separate lists, in parallel with
     * getRequiredFields and getOptionalFields.
     */
    ArrayList<GenericFieldAnswer> getRequiredAnswers();
    ArrayList<GenericFieldAnswer> getOptionalAnswers();
    /**
     * Selection here is per answer; isOptionSelected and getCurrentPosition expose selection by
     * index.
     */
    ArrayList<GenericFieldAnswer> getSelectedAnswers();
    ArrayList<GenericFieldAnswer> getInitialAnswers();
    /**
     * Changed answers are returned separately from initial answers, so callers can compare the two
     * without rebuilding either.
     */
    ArrayList<GenericFieldAnswer> getChangedAnswers();
    /**
     * Pending answers are returned as a list of their own, apart from current answers.
     */
    ArrayList<GenericFieldAnswer> getPendingAnswers();
    /**
     * Current answers are a list of their own, separate from the other answer lists above.
     */
    ArrayList<GenericFieldAnswer> getCurrentAnswers();

    /**
     * Obtiene la posición seleccionada actualmente.
     *
     * @return Índice seleccionado
     */
    int getCurrentPosition();

    /**
     * Obtiene el texto de una opción.
     *
     * @param pos Índice de la opción
     * @return Texto de la opción
     */
    String getOptionText(int pos);

    /**
     * Indica si una opción está seleccionada.
     *
     * @param pos Índice de la opción
     * @return true si está seleccionada
     */
    boolean isOptionSelected(int pos);

    /**
     * Indica si el formulario se puede editar.
     *
     * @return true si se puede editar
     */
    boolean isEditable();

    /**
     * Actualiza la vista.
     */
    void refresh();

    /**
     * Obtiene el título del formulario.
     *
     * @return Título a mostrar en la vista
     */
    String getTitle();

    /**
     * Obtiene la etiqueta del formulario.
     *
     * @return Etiqueta descriptiva
     */
    String getLabel();

    /**
     * Obtiene el texto de ayuda del formulario.
     *
     * @return Texto de ayuda
     */
    String getHint();

    /**
     * Obtiene los campos del formulario.
     *
     * @return Lista de campos
     */
    ArrayList<GenericField> getFields();

    /**
     * Obtiene los campos obligatorios.
     *
     * @return Lista de campos obligatorios
     */
    ArrayList<GenericField> getRequiredFields();

    /**
     * Obtiene los campos opcionales.
     *
     * @return Lista de campos opcionales
     */
    ArrayList<GenericField> getOptionalFields();

    /**
     * Restaura el estado de la vista.
     *
     * @param bundle Datos guardados
     */
    void restoreState(Bundle bundle);
}
