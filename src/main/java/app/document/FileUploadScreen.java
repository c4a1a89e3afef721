package app.document;

import android.net.Uri;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface FileUploadScreen extends BaseView {

    /**
     * Muestra el fichero
     *
     * @param uri   uri local con la ruta del fichero
     */
    void showFile(Uri uri);

    /**
     * Informa del error.
     *
     * @param exception Exception controlada.
     */
    void errorService(HappyException exception);

    /**
     * Shows the loading message; by default through showToast, which shows the progress dialog.
     */
    default void showLoading(String message) {
        showToast(message);
    }

}
