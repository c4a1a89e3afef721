/*
 * Callbacks from the multimedia model to its presenter for progress, a loaded page, a failure and
 * the end of loading, plus showing the title.
 */
package multimedia;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.MultimediaPage;

public interface MultimediaView {

    void showPageTitle();

    void onItemsLoaded(MultimediaPage response);

    void errorService(HappyException excepcion);

    void finishLoading();

    void startLoading(String message, boolean growup);
}
