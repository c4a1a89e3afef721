/*
 * Keeps an area and category and, on create, builds a home feed fragment for that category within
 * the area. It attaches the caller's category listener before returning the fragment.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import feed.CategoryListener;
import feed.HomeFragment;

public class CategoryAreaFactory implements FragmentFactory {

    private CompanyArea area;
    private Category category;

    public CategoryAreaFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {
        HomeFragment f = HomeFragment.newInstance(category, area);
        f.setCategoryListener(categoryListener);
        return f;
    }

}
