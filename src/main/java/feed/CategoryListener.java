/*
 * Callbacks for area selection, checking, adding and removing categories, page changes and retry
 * requests.
 */
package feed;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

public interface CategoryListener {
    void onAreaSelected(CompanyArea companyArea);

    void onCategoryChecked(Category category, int id);

    void onPageSelected(int position);

    void onRetry();

    void onCategoryRemoved(Category category);

    void onCategoryAdded(Category category);
}
