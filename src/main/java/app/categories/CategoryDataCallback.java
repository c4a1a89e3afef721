/*
 * Callbacks a category data source uses to drive its listener: loading state, user messages,
 * service errors and categories received from the server.
 */
package app.categories;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.WikiListResponse;

public interface CategoryDataCallback {

    /**
     * Shows what is cached and starts loading.
     */
    void start();

    void showLoading();

    void finishLoading();

    void showMessage(String message);

    void errorService(HappyException error);

    void onCategoriesReady(WikiListResponse categoriesFromServer);
}
