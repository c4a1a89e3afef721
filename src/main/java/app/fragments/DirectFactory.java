/*
 * Keeps an area and category and, on create, builds a company area fragment from the area. The
 * category listener is handed over through newInstance rather than a setter.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import app.area3.CompanyAreaFragment;
import feed.CategoryListener;

public class DirectFactory implements FragmentFactory {

    private CompanyArea area;
    private Category category;

    public DirectFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {

        return CompanyAreaFragment.newInstance(area, categoryListener);
    }

}
