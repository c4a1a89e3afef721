/*
 * Receives catalog loading events: progress start and finish, newly fetched balance responses,
 * service errors and a chosen category.
 */
package awards.catalog;

import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CoinBalanceResponse;

public interface CatalogLoadingView {

    void startLoading(String message, boolean transparent);

    void onItemAdded(CoinBalanceResponse response);

    void onItemRemoved(CoinBalanceResponse response);

    void finishLoading();

    void errorService(HappyException exception);

    void showCategory(ProductCatalogCategory category);
}
