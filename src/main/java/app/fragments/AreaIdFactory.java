/*
 * Keeps an area and category and, on create, builds a company areas fragment from the area's id
 * alone. The area must be non-null, or getId throws a NullPointerException.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.areas.CompanyAreasFragment;
import app.base.BaseFragment;
import feed.CategoryListener;

public class AreaIdFactory implements FragmentFactory {

    private final CompanyArea area;
    private final Category category;

    public AreaIdFactory(CompanyArea area, Category category) {

        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {
        return new CompanyAreasFragment().newInstance(area.getId());
    }
}
