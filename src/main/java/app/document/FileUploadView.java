package app.document;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface FileUploadView {

    /**
     * Descarga el fichero del servicio web o muestra el fichero guardado
     */
    void openDocument();

    /**
     * Muestra el progress bar
     */
    void showProgress();

    /**
     * Guarda en caché el fichero descargado
     */
    void saveFile();

    /**
     * Muestra el fichero descargado.
     *
     * @param uri   uri local con la ruta del fichero guardado en caché
     */
    void showDocument(Uri uri);

    /**
     * Se encarga de restaurar la información inicial del bundle.
     *
     * @param state bundle con la información inicial
     */
    void restoreState(Bundle state);

    /**
     * Informa que ha ocurrido un error en el servicio.
     *
     * @param exception bean con la información del error.
     */
    void errorService(HappyException exception);

    /**
     * Finaliza la petición y oculta el indicador de carga.
     */
    void finishLoading();

    /**
     * Obtiene el título del fichero que vamos a cargar
     *
     * @return titulo del fichero
     */
    String getTitle();

}
