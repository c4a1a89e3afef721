/*
 * Keeps the area and category given at construction and, on create, builds a days-counter fragment
 * from both. The category listener passed to create is not given to the fragment.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import app.dayscounter.DaysCounterFragment;
import feed.CategoryListener;

public class AreaDetailFactory implements FragmentFactory {

    private final CompanyArea area;
    private final Category category;

    public AreaDetailFactory(CompanyArea area, Category category) {

        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {
        return DaysCounterFragment.newInstance(area, category);
    }
}
