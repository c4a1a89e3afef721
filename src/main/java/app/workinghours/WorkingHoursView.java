package app.workinghours;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.WorkingHourCardsResponse;

/**
 * Encargado de implementar la lógica de presentación de la pantalla
 * de introducción del horario laboral.
 *
 */
public interface WorkingHoursView {

    /**
     * Actualiza el texto del botón según la página mostrada
     *
     * @param position  Posición del tarjeto
     */
    void showPage(int position);

    /**
     * Lanza la petición de los documentos informativos del servicio web
     */
    void loadCards();

    /**
     * Muestra el siguiente documento informativo o finaliza el tutorial
     */
    void nextPage();

    /**
     * Indica si se permite cerrar la pantalla
     */
    boolean allowsDismiss();

    /**
     * Se encarga de restaurar la información inicial del bundle.
     *
     * @param state bundle
     */
    void restoreState(Bundle state);

    /**
     * Muestra la información de los documentos informativos.
     *
     * @param cards lista de tarjetos informativos
     */
    void showCards(WorkingHourCardsResponse cards);

    /**
     * Muestra la información del error generado por el servidor
     *
     * @param e Excepción del dominio genérica
     */
    void errorService(HappyException e);

}
