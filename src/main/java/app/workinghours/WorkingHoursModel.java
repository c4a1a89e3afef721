package app.workinghours;

/**
 * Se encarga de gestionar la lógica de datos de la pantalla de introducción del horario laboral.
 *
 */
public interface WorkingHoursModel {

    /**
     * Indica que se ha visto ya el tutorial.
     */
    void markIntroViewed();

    /**
     * Establece el callback donde se va a comunicar de
     * los avisos.
     *
     * @param callback callback
     */
    void setCallback(WorkingHoursView callback);

    /**
     * Trae los documentos informativos del servidor
     */
    void loadCards();

}
