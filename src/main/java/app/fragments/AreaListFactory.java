/*
 * Keeps an area and category and, on create, returns a members fragment built from the area only.
 * The category listener passed to create is not handed to it.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import feed.CategoryListener;
import app.area.MembersFragment;

public class AreaListFactory implements FragmentFactory {


    private CompanyArea area;
    private Category category;

    public AreaListFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {
        return MembersFragment.newInstance(area);
    }

}
