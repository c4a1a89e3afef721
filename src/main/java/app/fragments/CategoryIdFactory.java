/*
 * Keeps an area and category and, on create, builds a process list fragment from the category's
 * id. The category must be non-null, or getId throws a NullPointerException.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import feed.CategoryListener;
import processes.ProcessListFragment;

public class CategoryIdFactory implements FragmentFactory {

    private final CompanyArea area;
    private final Category category;

    public CategoryIdFactory(CompanyArea area, Category category) {

        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {
        return ProcessListFragment.newInstance(category.getId());
    }

}
