/*
 * Builds and fills the list for one wiki category. restoreState must run before start, because
 * start relies on the category and area it reads. start sets up the recycler, picks child
 * categories from the area by the category's type, installs a CategoryAdapter and the listeners,
 * then refreshes. Tapped categories of type 18 open a wiki page; other types go to the view's data
 * source.
 */
package wiki;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import app.feed.FeedAdapter;
import categories.CategoryAdapter;
import strings.StringDecoder;

import java.util.ArrayList;

public class WikiCategoryPresenterImpl implements WikiCategoryPresenter {

    private final WikiCategoryView view;
    private final WikiModelCallback model;
    private Category category;
    private RecyclerView.Adapter adapter;
    private CompanyArea area;

    /**
     * Starts empty and stays empty if the view has no data source when the adapter is created.
     */
    private ArrayList<Category> categories = new ArrayList<>();

    public WikiCategoryPresenterImpl(WikiCategoryView view) {
        this.view = view;
        this.model = new WikiCategoryModel(view.getContext());
        this.model.attachPresenter(this);
    }

    @Override
    public void start() {

        view.setupRecycler();

        // Without a restored category, a network category from AppUtils stands in.
        if(category == null) {
            category = AppUtils.createNetworkCategory();
        }

        adapter = createAdapter();
        view.setAdapter(adapter);

        view.setupListeners();

        refreshAdapter();
    }

    private RecyclerView.Adapter createAdapter() {

        // Without a data source the area is never queried, and the adapter gets the current,
        // initially empty, list.
        if (view.getDataSource() != null) {

            // Parent types map to child types: 2 and 12 map to 2, 15 and 16 to 15, 18 and 19 to
            // 18, and anything else to 1. For example, a type-16 category lists what the area
            // returns for type 15 and that category's id.
            if(category.getType() == 2 || category.getType() == 12) {

                categories = area.getCategoriesByTypeAndParent(
                        2,
                        category.getId()
                );

            } else {

                if(category.getType() == 15 || category.getType() == 16) {

                    categories = area.getCategoriesByTypeAndParent(
                            15,
                            category.getId()
                    );

                } else {

                    if(category.getType() == 19 || category.getType() == 18) {

                        categories = area.getCategoriesByTypeAndParent(
                                18,
                                category.getId()
                        );

                    } else {
                        categories = area.getCategoriesByTypeAndParent(1, category.getId());
                    }
                }
            }





        }

        return new CategoryAdapter(
                view.getContext(),
                categories,
                this::onCategorySelected
        );
    }

    @Override
    public void restoreState(final Bundle bundle) {

        if(bundle != null) {

            category = (Category) bundle.getSerializable(
                    StringDecoder.decode(-446245051798246L)
            );

            area = (CompanyArea) bundle.getSerializable(
                    StringDecoder.decode(-446283706503910L)
            );
        }
    }

    @Override
    public void onCategoryClicked() {

        if (view.getDataSource() != null) {
            view.getDataSource().onRetry();
        }
    }

    private void refreshAdapter() {

        // start has already created the adapter, so normally the second branch runs and the
        // CategoryAdapter receives the current categories.
        if(adapter == null) {

            adapter = createAdapter();

        } else if(adapter instanceof CategoryAdapter) {
            ((FeedAdapter) adapter).setItems(categories);
        }

        notifyAdapter();
    }

    private void notifyAdapter() {

        // Rebinds every row, since no finer change range is reported.
        adapter.notifyDataSetChanged();
    }

    /**
     * The parameter shadows the category field, so this method acts on the tapped category, not
     * the screen's own.
     */
    private void onCategorySelected(final Category category) {

        // Only type 18 opens a wiki page. Any other type is reported to the data source through
        // onCategoryRemoved, and is dropped when there is no data source.
        if(category.getType() == 18) {

            view.openWiki(category);

        } else if (view.getDataSource() != null) {

            view.getDataSource().onCategoryRemoved(category);
        }
    }

}
