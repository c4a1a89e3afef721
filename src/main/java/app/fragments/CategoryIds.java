/*
 * Extends BaseCategoryIds with a constructor that forwards a parent category and area, and a
 * no-argument constructor.
 */
package app.fragments;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import categories.BaseCategoryIds;

import java.util.ArrayList;

public class CategoryIds extends BaseCategoryIds {


    public CategoryIds(Category parent, CompanyArea area) {
        super(parent, area);
    }

    public CategoryIds() {

    }

    /**
     * Delegates unchanged to the superclass list of ids.
     */
    @Override
    public ArrayList<Integer> getIds() {
        return super.getIds();
    }

}
