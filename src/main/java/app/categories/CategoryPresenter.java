/*
 * Connects the category screen to a remote category source. It builds the source from the view's
 * context and registers itself as its listener. It shows the cached list at once, then replaces it
 * when newer categories arrive through onCategoriesReady. The adapter is created on the first
 * non-empty list, handed to the view, and afterwards only refilled through setItems. Choosing an
 * item puts its id and name into a Bundle for view.openCategory.
 */
package app.categories;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.WikiListResponse;

import strings.StringDecoder;

import categories.CategoryAdapter;

public class CategoryPresenter implements CategoryDataCallback {

    private final CategoryView view;
    private final CategoryDataSource dataSource;
    private WikiListResponse categories;
    private CategoryAdapter adapter;

    public CategoryPresenter(CategoryView view) {
        this.view = view;
        this.dataSource = new CategoryRemoteSource(view.getContext());
        // Registering here, before any fetch, lets the message about an empty cache raised inside
        // the first fetchCategories call reach this presenter.
        dataSource.setListener(this);
    }

    private void onCategorySelected(Category category) {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-422081565790950L), category.getId());
        args.putString(StringDecoder.decode(-422128810431206L), category.getName());
        view.openCategory(args);
    }

    private void updateAdapter() {
        // An empty list leaves the current adapter and its items untouched, so a list already
        // shown is not cleared by an empty response.
        if (!categories.getWikis().isEmpty()) {
            if (adapter == null) {
                adapter = new CategoryAdapter(view.getContext(), categories.getWikis(), this::onCategorySelected);
                view.setCategoryAdapter(adapter);
            } else {
                adapter.setItems(categories.getWikis());
            }
        }
    }

    @Override
    public void start() {
        showLoading();
    }

    @Override
    public void showLoading() {
        view.hideLoading();
        view.showCategories();
        // Returns the cached list synchronously; fresh data arrives later through
        // onCategoriesReady, which goes through the same updateAdapter path.
        categories = dataSource.fetchCategories();
        updateAdapter();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void onCategoriesReady(WikiListResponse categoriesFromServer) {
        this.categories = categoriesFromServer;
        updateAdapter();
    }
}
