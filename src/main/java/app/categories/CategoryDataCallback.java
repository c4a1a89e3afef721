package app.categories;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.WikiListResponse;

/**
 * Receives loading state, errors and fresh category data from a data source.
 */
public interface CategoryDataCallback {

    void showLoading();

    void finishLoading();

    void showMessage(String message);

    void errorService(HappyException error);

    void onCategoriesReady(WikiListResponse categoriesFromServer);
}
