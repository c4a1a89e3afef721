/*
 * Receives category picks (null clears) and filter menu visibility changes.
 */
package app.ui.filter;

import com.valtevel.woworker.beans.Category;

public interface CategoryFilterListener {
    void onCategorySelected(Category category);
    void onFilterVisibilityChanged(boolean visible);
}
