/*
 * Keeps an area and category and, on create, builds the wall chat fragment for the area, passing
 * along the area's own individual flag. It attaches the caller's category listener before
 * returning the fragment, and the area must be non-null.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import app.chat.WallChatFragment;
import feed.CategoryListener;

public class IndividualAreaFactory implements FragmentFactory {

    private final CompanyArea area;
    private final Category category;

    public IndividualAreaFactory(CompanyArea area, Category category) {

        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {
        WallChatFragment fragment = new WallChatFragment().newInstance(area, area.isIndividual());
        fragment.setCategoryListener(categoryListener);
        return fragment;
    }
}
