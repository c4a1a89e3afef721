/*
 * Callbacks the presenter uses to drive the documents screen: empty state, header, parent-category
 * navigation, error display and the RecyclerView handed to the adapter.
 */
package wall.documentary;

import androidx.recyclerview.widget.RecyclerView;

import app.view.BaseView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface DocumentaryView extends BaseView {

    void setEmptyState(boolean flagEmpty);

    void openCategory(Category category);

    void showHeader(String mText, String imgUrl, String imgProviderUrl);

    RecyclerView getRecyclerView();

    void errorService(HappyException ex);
}
