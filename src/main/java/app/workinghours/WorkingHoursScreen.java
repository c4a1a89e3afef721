package app.workinghours;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Implementa los métodos para mostrar la información en la pantalla principal.
 *
 */
public interface WorkingHoursScreen extends BaseView {

    /**
     * Muestra el documento informativo indicado
     *
     * @param position  número del documento informativo
     */
    void showPage(int position);

    /**
     * Finaliza y cierra el tutorial de los tarjetos informativos.
     */
    void finishIntro();

    /**
     * Presenta el error cuando comunica con el servidor
     *
     * @param exception bean de error
     */
    void errorService(HappyException exception);

    /**
     * Muestra la información para la paginación.
     *
     * @param adapter   Información generada para la paginación
     */
    void showPagerAdapter(WorkingHoursPagerAdapter adapter);

    /**
     * Actualiza el texto del botón
     *
     * @param buttonText    texto del botón
     */
    void setButtonText(String buttonText);

}
