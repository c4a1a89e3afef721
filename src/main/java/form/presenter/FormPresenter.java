package form.presenter;

import app.response.UserSession;
import app.ui.items.DocumentDetails;

/**
 * Contrato del presentador del formulario.
 *
 * <p>
 * La vista llama a estos métodos y el presentador le notifica
 * los resultados mediante {@link FormView}.
 * </p>
 */
public interface FormPresenter {

    /**
     * Vincula una vista al presentador.
     *
     * @param v Vista a conectar
     */
    void attachView(FormView v);

    /**
     * Obtiene los datos del usuario de la sesión actual.
     *
     * @return Sesión del usuario
     */
    UserSession getUserData();

    /**
     * Carga el formulario.
     */
    void loadForm();

    /**
     * Envía el formulario completado y guarda el draft localmente.
     *
     * @param userId ID del usuario
     * @param doc    Documento con todos los datos del formulario
     */
    void submitForm(String userId, DocumentDetails doc);

    /**
     * Recupera el draft guardado localmente.
     *
     * @return Draft guardado, o {@code null} si no existe
     */
    DocumentDetails getSavedDraft();
}
