/*
 * Chooses between a wiki fragment and a documentary fragment from the stored category's id and
 * type. The caller's category listener is attached to whichever one is built.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.base.BaseFragment;
import wall.documentary.DocumentaryFragment;
import feed.CategoryListener;
import feed.StoryActionListener;
import wiki.WikiCategoryFragment;

public class CategoryTypeFactory implements FragmentFactory {

    private CompanyArea area;
    private Category category;

    public CategoryTypeFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(CategoryListener categoryListener) {
        BaseFragment fragment = null;
        StoryActionListener l = null;
        // Category id -4 or category type 12 opens the wiki view, anything else the documentary view
        if (category.getId().equals(String.valueOf(-4)) || 12 == category.getType()) {
            WikiCategoryFragment f = WikiCategoryFragment.newInstance(category, area);
            fragment = f;
            l = f;
        } else {
            DocumentaryFragment d = DocumentaryFragment.newInstance(category, area, true);
            fragment = d;
            l = d;
        }
        l.setCategoryListener(categoryListener);
        return fragment;
    }

}
