/*
 * Keeps an area and category and, on create, builds an events fragment from both. The category
 * listener passed to create is not given to it.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import app.events2.EventsFragment;
import feed.CategoryListener;

public class CompanyAreaFactory implements FragmentFactory {

    private final CompanyArea area;
    private final Category category;

    public CompanyAreaFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {
        return EventsFragment.newInstance(area, category);
    }

}
