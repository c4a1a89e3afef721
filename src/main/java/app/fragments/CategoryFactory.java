/*
 * Keeps an area and category and, on create, builds an external content fragment from the category
 * alone. It attaches the caller's category listener to that fragment, so category events reach the
 * caller.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import feed.CategoryListener;
import webcontent.ExternalContentFragment;

public class CategoryFactory implements FragmentFactory {

    private final CompanyArea area;
    private final Category category;

    public CategoryFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {
        ExternalContentFragment fragment = ExternalContentFragment.newInstance(category);
        fragment.setCategoryListener(categoryListener);
        return fragment;
    }

}
