/*
 * Keeps an area and category and, on create, always returns a wiki category fragment for them,
 * whatever the category's type. It attaches the caller's category listener before returning it.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import feed.CategoryListener;
import wiki.WikiCategoryFragment;

public class TypedFactory implements FragmentFactory {

    private CompanyArea area;
    private Category category;

    public TypedFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {

        WikiCategoryFragment f = WikiCategoryFragment.newInstance(category, area);
        f.setCategoryListener(categoryListener);
        return f;
    }

}
