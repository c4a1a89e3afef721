/*
 * Builds a catalog screen from one of two lists in a CoinBalanceResponse, chosen once by the
 * integer argument read from the Bundle. The constructor first parses a string held by the model
 * (getFirstLabel or getSecondLabel). When its status is 1, it stores the result in response, shows
 * the coin details and fills the header categories and the list, then asks the model to fetch. The
 * CatalogLoadingView callbacks replace response and re-render the same way. The single adapter is
 * created on the first non-empty render and only updated afterwards.
 */
package awards.catalog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.response.CoinBalanceResponse;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import strings.StringDecoder;

class ProductCatalogPresenter implements CatalogLoadingView {

    private static final String TAG = StringDecoder.decode(-314003008754406L);

    private final AwardsCatalogView view;
    private final CatalogPresenterApi model;

    /**
     * Holds a ProductCatalogAdapter or a CatalogAdapter, depending on catalogType. It is null
     * until the first render with items and is reused after that.
     */
    private Object adapter;

    private String requestUrl;
    private int catalogType;
    /**
     * Last accepted response. The adapters' click handlers and showCategory read it when they run,
     * so it must be set before any render.
     */
    private CoinBalanceResponse response;

    public ProductCatalogPresenter(AwardsCatalogView view, Bundle bundle) {
        this.view = view;

        this.model = new CatalogPresenter(view.getContext());
        // The listener is registered before either fetch below is started, so the model has a
        // listener from the start.
        model.setListener(this);

        // catalogType must be read before the branch below. A missing key leaves it at 0, which
        // takes the conversions path.
        readArguments(bundle);

        // catalogType 1001 works on the products list, any other value on the conversions list
        if (catalogType == 1001) {
            loadCachedCatalog();
            model.fetchCategories();
        } else {
            loadRemoteCatalog();
            model.fetchProducts();
        }
    }

    private void readArguments(Bundle bundle) {
        catalogType = bundle.getInt(StringDecoder.decode(-313668001305318L), 0);
    }

    private void loadRemoteCatalog() {
        requestUrl = model.getSecondLabel();

        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }

        // Default object, so the status check below runs on a non-null result even when parsing
        // throws and the error is only logged.
        CoinBalanceResponse result = new CoinBalanceResponse();

        try {
            result = ResponseParser.parseCoinBalance(requestUrl);
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-313848389931750L), StringDecoder.decode(-313938584244966L), e);
        }

        // Any status other than 1 leaves both the screen and response untouched.
        if (result.getStatus() != 1) {
            return;
        }

        // Stored before showResponse because the adapter builders and their click listeners read
        // this field.
        this.response = result;
        view.showCoinDetail(result.getCoin(), result.getTotalBalance());
        showResponse(result);
    }

    /**
     * Same steps as loadRemoteCatalog, but it parses the string from getFirstLabel(). The
     * constructor uses it when catalogType is 1001.
     */
    private void loadCachedCatalog() {
        requestUrl = model.getFirstLabel();

        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }

        CoinBalanceResponse result = new CoinBalanceResponse();

        try {
            result = ResponseParser.parseCoinBalance(requestUrl);
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-313710950978278L), StringDecoder.decode(-313801145291494L), e);
        }

        if (result.getStatus() != 1) {
            return;
        }

        this.response = result;
        view.showCoinDetail(result.getCoin(), result.getTotalBalance());
        showResponse(result);
    }

    /**
     * The header and the items come from the same list of the response, so the two stay in step.
     */
    private void showResponse(CoinBalanceResponse coinResponse) {
        if (catalogType == 1001) {
            view.showHeader(extractCategories(coinResponse.getProducts()));
            showCatalogAdapter(coinResponse.getProducts());
        } else {
            view.showHeader(extractCategories(coinResponse.getConversions()));
            showGridAdapter(coinResponse.getConversions());
        }
    }

    // Category with id -1 stands for "all categories"
    private Object createAllCategory() {
        ProductCatalogCategory category = new ProductCatalogCategory();
        category.setId(-1);
        category.setName(StringUtils.resolve(StringDecoder.decode(-313985828885222L)));

        return category;
    }

    /**
     * Collects distinct categories by id in first-seen order, then prepends the all-categories
     * entry. For example, products in categories 3, 5, 3 give [-1, 3, 5], while an empty list
     * gives an empty header with no all entry.
     */
    private ArrayList<Object> extractCategories(ArrayList<ProductCatalog> list) {
        ArrayList<Object> categories = new ArrayList<>();

        for (ProductCatalog product : list) {
            if (!containsCategory(categories, product.getProductCatalogCategory())) {
                categories.add(product.getProductCatalogCategory());
            }
        }

        if (categories.size() > 0) {
            categories.add(0, createAllCategory());
        }

        return categories;
    }

    /**
     * Linear scan by id. The raw-list cast holds because extractCategories inserts the
     * all-categories entry only after every lookup, so the list holds only ProductCatalogCategory
     * items here.
     */
    private boolean containsCategory(ArrayList<Object> list, ProductCatalogCategory category) {
        for (ProductCatalogCategory item : (ArrayList<ProductCatalogCategory>) (ArrayList) list) {
            if (item.getId() == category.getId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Passes false to setContentVisible when there are items and true when the list is empty. An
     * empty list leaves the adapter and its data as they were.
     */
    private void showGridAdapter(ArrayList<ProductCatalog> list) {
        if (list.size() > 0) {
            view.setContentVisible(false);

            // Created once. Later calls reuse it through updateData, so the view keeps the same
            // adapter across refreshes.
            if (adapter == null) {
                adapter = new CatalogAdapter(
                        view.getActivity(),
                        response.getCoin(),
                        response.getTotalConversions(),
                        list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item comes from the row view's tag, which must hold a ProductCatalog
                        // for this cast. Coin and balance are read from response at click time, so
                        // they reflect the latest callback.
                        ProductCatalog item = (ProductCatalog) v.getTag();

                        view.openProductDetail(response.getCoin(),
                                response.getTotalBalance(), item);
                    }
                });

                view.setAdapter((CatalogAdapter) adapter);

            } else {
                ((CatalogAdapter) adapter).updateData(response.getCoin(),
                        response.getTotalConversions(), list);
            }
        } else {
            view.setContentVisible(true);
        }
    }

    /**
     * Products counterpart of showGridAdapter, using ProductCatalogAdapter, whose constructor and
     * updateData take no conversion total.
     */
    private void showCatalogAdapter(ArrayList<ProductCatalog> list) {
        if (list.size() > 0) {
            view.setContentVisible(false);

            if (adapter == null) {
                adapter = new ProductCatalogAdapter(
                        view.getActivity(),
                        response.getCoin(),
                        list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductCatalog item = (ProductCatalog) v.getTag();

                        view.openProductDetail(
                                response.getCoin(),
                                response.getTotalBalance(), item);
                    }
                });

                view.setAdapter((ProductCatalogAdapter) adapter);

            } else {
                ((ProductCatalogAdapter) adapter)
                        .updateData(response.getCoin(), list);
            }
        } else {
            view.setContentVisible(true);
        }
    }

    /**
     * Builds a new list, so the full list inside response is never changed. For example, category
     * 5 over products in categories 3, 5, 5 yields the last two, and id -1 copies every product.
     */
    private void filterByCategory(Object currentAdapter, ProductCatalogCategory category, ArrayList<ProductCatalog> list) {
        ArrayList<ProductCatalog> filtered = new ArrayList<>();

        if (category.getId() == -1) {
            filtered.addAll(list);
        } else {
            for (ProductCatalog product : list) {
                if (product.getProductCatalogCategory().getId() == category.getId()) {
                    filtered.add(product);
                }
            }
        }

        // The adapter's class decides which updateData signature is used; the header categories
        // stay as they are.
        if (currentAdapter instanceof ProductCatalogAdapter) {
            ((ProductCatalogAdapter) adapter).updateData(response.getCoin(), filtered);
        } else {
            ((CatalogAdapter) adapter).updateData(response.getCoin(), response.getTotalConversions(), filtered);
        }
    }

    /**
     * Shows the loading message as a toast.
     */
    @Override
    public void startLoading(String message, boolean cancelable) {
        view.showToast(message);
    }

    /**
     * Replaces the stored response and re-renders the header and the list. An existing adapter
     * receives the full list, with no category filter reapplied.
     */
    @Override
    public void onItemAdded(CoinBalanceResponse response) {
        this.response = response;
        view.showCoinDetail(response.getCoin(), response.getTotalBalance());
        showResponse(response);
    }

    /**
     * Same handling as onItemAdded.
     */
    @Override
    public void onItemRemoved(CoinBalanceResponse response) {
        this.response = response;
        view.showCoinDetail(response.getCoin(), response.getTotalBalance());
        showResponse(response);
    }

    /**
     * Passes the service error to the view unchanged.
     */
    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    /**
     * Filters from the full list in the stored response each time, so picking one category after
     * another does not narrow the result step by step. It needs an earlier render that set both
     * response and adapter.
     */
    @Override
    public void showCategory(ProductCatalogCategory category) {
        if (catalogType == 1001) {
            filterByCategory((ProductCatalogAdapter) adapter, category, response.getProducts());
        } else {
            filterByCategory((CatalogAdapter) adapter, category, response.getConversions());
        }
    }

    /**
     * Forwards the end of loading to the view.
     */
    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
