/*
 * View contract driven by the wiki category presenter: set up the recycler, install the adapter,
 * wire listeners, expose the data source, and open a wiki page.
 */
package wiki;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;

import app.view.BaseView;
import feed.CategoryListener;

public interface WikiCategoryView extends BaseView{

    void setAdapter(RecyclerView.Adapter adapter);

    CategoryListener getDataSource();

    void setupListeners();

    void setupRecycler();

    void openWiki(Category data);
}
