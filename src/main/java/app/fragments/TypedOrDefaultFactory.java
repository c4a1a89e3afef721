/*
 * Keeps an area and category and chooses by category type between a wiki fragment and a record
 * list fragment. Only the wiki branch receives the caller's category listener.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import feed.CategoryListener;
import wiki.records.RecordListFragment;
import wiki.WikiCategoryFragment;

public class TypedOrDefaultFactory implements FragmentFactory {

    private final CompanyArea area;
    private final Category category;

    public TypedOrDefaultFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {
        BaseFragment fragment = null;

        // Category type 19 opens the wiki view, anything else the record list
        if (19 == category.getType()) {
            WikiCategoryFragment f = WikiCategoryFragment.newInstance(category, area);
            fragment = f;
            f.setCategoryListener(categoryListener);
        } else {
            // This branch returns the record list without setting the category listener, for
            // example when the type is 5.
            fragment = RecordListFragment.newInstance(category, area);
        }
        return fragment;
    }

}
