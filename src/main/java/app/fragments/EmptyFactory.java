/*
 * Keeps an area and category, but on create returns a new tabs fragment built from no input. The
 * result therefore does not depend on the constructor arguments or the listener.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import feed.CategoryListener;
import app.tabs2.TabsFragment;

public class EmptyFactory implements FragmentFactory {

    private final CompanyArea area;
    private final Category category;

    public EmptyFactory(CompanyArea area, Category category) {

        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {
        return TabsFragment.newInstance();
    }
}
