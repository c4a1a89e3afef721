/*
 * Chooses the fragment for a stored category and area by the category's type: the wiki view for
 * one type and the home feed for the rest. Either way the caller's category listener is attached
 * before the fragment is returned.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import feed.CategoryListener;
import feed.HomeFragment;
import feed.StoryActionListener;
import wiki.WikiCategoryFragment;

public class CategoryKindFactory implements FragmentFactory {

    private CompanyArea area;
    private Category category;

    public CategoryKindFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {
        BaseFragment fragment = null;
        StoryActionListener l = null;

        // Category type 14 opens the wiki view, anything else the home feed
        if (14 == category.getType()) {
            WikiCategoryFragment f = WikiCategoryFragment.newInstance(category, area);
            fragment = f;
            l = f;
        } else {
            HomeFragment f = HomeFragment.newInstance(category, area);
            fragment = f;
            l = f;
        }

        // Each branch assigns the same object to both fragment and l, so l is never null here. The
        // listener therefore lands on whichever fragment is returned, for example the wiki
        // fragment when the type is 14.
        l.setCategoryListener(categoryListener);
        return fragment;
    }

}
