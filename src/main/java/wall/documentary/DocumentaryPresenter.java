/*
 * Contract that the fragment and the data source use to drive the documents screen: data arrival,
 * reload, create permission, gallery mode, and loading and error signals; refresh just calls
 * reload.
 */
package wall.documentary;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CategoryDocuments;

public interface DocumentaryPresenter {

    void onDataLoaded(CategoryDocuments data);

    Category getCategory();

    boolean canCreateDocument();

    boolean isGalleryCategory();

    void reload();

    default void refresh() {
        reload();
    }

    void errorService(HappyException ex);

    void finishLoading();

    void startLoading(String msg, boolean cancelable);
}
