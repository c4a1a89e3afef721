package awards.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.response.CoinBalanceResponse;
import strings.StringDecoder;

/** Awards catalog: products are grouped by category behind an "all" entry and filtered by the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class ProductCatalogPresenterTest {

    /**
     * Three products: ids 1 and 3 are in category 3, id 2 is in category 5.
     */
    private static final String PRODUCTS = "{\"products\":[{\"id\":1,\"product_catalog_category\":{\"id\":3}},"
            + "{\"id\":2,\"product_catalog_category\":{\"id\":5}},{\"id\":3,\"product_catalog_category\":{\"id\":3}}]}";

    private final FakeView view = new FakeView();

    private ProductCatalogPresenter open(int type, String json) {
        Bundle args = new Bundle();
        // Type 1001 lists the products. Type 0 shows the empty state even though the reply holds
        // products.
        args.putInt(StringDecoder.decode(-313668001305318L), type);
        ProductCatalogPresenter presenter = new ProductCatalogPresenter(view, args);
        // Hands the balance reply in as if it had just loaded.
        presenter.onItemAdded(new Gson().fromJson(json, CoinBalanceResponse.class));
        return presenter;
    }

    private static ProductCatalogCategory category(int id) {
        return new Gson().fromJson("{\"id\":" + id + "}", ProductCatalogCategory.class);
    }

    @Test
    public void productsAreGroupedUnderAllAndEachCategoryOnce() {
        open(1001, PRODUCTS);
        StringBuilder ids = new StringBuilder();
        for (Object c : view.header) ids.append(((ProductCatalogCategory) c).getId()).append(' ');
        // The -1 entry comes first. Categories follow in first-seen order, each once: 3, 5, 3
        // gives 3 5.
        assertEquals("-1 3 5 ", ids.toString());
        assertEquals(3, view.adapter.getItemCount());
    }

    @Test
    public void chosenCategoryKeepsOnlyItsProductsAndAllRestoresThem() {
        ProductCatalogPresenter presenter = open(1001, PRODUCTS);
        // Category 3 keeps products 1 and 3.
        presenter.showCategory(category(3));
        assertEquals(2, view.adapter.getItemCount());
        // The -1 entry brings back all three products.
        presenter.showCategory(category(-1));
        assertEquals(3, view.adapter.getItemCount());
    }

    @Test
    public void noConversionsShowsTheEmptyState() {
        open(0, PRODUCTS);
        assertTrue(view.empty);
        assertTrue(view.header.isEmpty());
    }

    private static class FakeView implements AwardsCatalogView {
        /**
         * Built but not set up; it only serves as the context.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        ArrayList<Object> header;
        RecyclerView.Adapter<?> adapter;
        boolean empty;
        public Activity getActivity() { return activity; }
        public Context getContext() { return activity; }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void errorService(HappyException exception) { }
        public void setAdapter(Object object) { adapter = (RecyclerView.Adapter<?>) object; }
        /**
         * Stores the argument as given, so true here means the empty state is shown.
         */
        public void setContentVisible(boolean visible) { empty = visible; }
        public void setRefreshing(boolean refreshing) { }
        public void showHeader(ArrayList<Object> items) { header = items; }
        public void showCoinDetail(Coin coin, int position) { }
        public void openProductDetail(Coin coin, int position, ProductCatalog product) { }
    }
}
