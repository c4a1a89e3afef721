/*
 * Callbacks a catalog presenter uses to drive its screen: list adapter, header items, empty state,
 * errors, and coin or product detail requests.
 */
package awards.catalog;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

public interface AwardsCatalogView extends BaseView {

    void errorService(HappyException exception);

    void setAdapter(Object object);

    void setContentVisible(boolean visible);

    void setRefreshing(boolean refreshing);

    void showHeader(ArrayList<Object> items);

    void showCoinDetail(Coin coin, int position);

    void openProductDetail(Coin coin, int position, ProductCatalog product);
}
