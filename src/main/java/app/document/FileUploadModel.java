package app.document;

import android.net.Uri;

public interface FileUploadModel {

    /**
     * Descarga el fichero
     *
     * @param urlPath   url física del fichero
     */
    void download(String urlPath);

    /**
     * Guarda el fichero en caché
     *
     * @param fileUri   uri local
     */
    void saveFile(Uri fileUri);

    /**
     * Adjunta la vista al modelo
     *
     * @param view  vista
     */
    void attachView(FileUploadView view);

}
