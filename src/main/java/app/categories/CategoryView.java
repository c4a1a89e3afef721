/*
 * Screen operations the category presenter calls: install the adapter, report service errors, show
 * the list, hide loading, open a category.
 */
package app.categories;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

import categories.CategoryAdapter;

public interface CategoryView extends BaseView {
    void setCategoryAdapter(CategoryAdapter adapter);

    void errorService(HappyException error);

    void showCategories();

    void hideLoading();

    void openCategory(Bundle args);
}
