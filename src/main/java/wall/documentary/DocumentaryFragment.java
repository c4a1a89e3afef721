/*
 * Shows one category's documents in a RecyclerView, with swipe-to-refresh, an add button and an
 * empty-state view. onCreateView inflates the binding and then builds the presenter from the
 * fragment arguments; the presenter's constructor already loads cached data and calls back into
 * this view. It then chooses a three-column grid for gallery categories and a plain list
 * otherwise. The presenter drives the screen through setEmptyState, showHeader, showToast,
 * finishLoading and errorService. A swipe refresh and an OK result from the add-document screen
 * both end in presenter.reload.
 */
package wall.documentary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.HomeLayoutBinding;
import feed.CategoryListener;
import feed.StoryActionListener;
import strings.StringDecoder;
import app.util.StringUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.ui.wall.documentary_area.add_document.AddDocumentActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class DocumentaryFragment extends BaseFragment
        implements DocumentaryView, StoryActionListener {

    /**
     * Set in onCreateView; every helper here dereferences it, so none of them works before
     * inflation.
     */
    private HomeLayoutBinding binding;

    private DocumentaryPresenter presenter;

    /**
     * Set through setCategoryListener; openCategory calls it directly, so it has to be set before
     * a parent category can be opened.
     */
    private CategoryListener categoryListener;

    /**
     * Reuses an EmptyView already among contentLayout's children, so repeated empty results never
     * stack several of them; a new one is inserted as the first child.
     */
    private void showEmptyView() {
        // Building an EmptyView needs an Activity context; while the fragment is detached nothing
        // is shown.
        if (getActivity() != null) {
            EmptyView emptyView = findEmptyView();

            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                binding.contentLayout.addView(emptyView, 0);
            }
            emptyView.setup(StringUtils.localize(StringDecoder.decode(-421630594224870L)), 0);
            emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Sends the presenter's current category, which may be the one replaced by fresh server data,
     * as an extra, and routes the result to onAddDocumentResult through the inherited
     * activityLauncher.
     */
    private void openAddDocument() {
        Intent intent = new Intent(getActivity(), AddDocumentActivity.class);
        intent.putExtra(StringDecoder.decode(-421591939519206L), presenter.getCategory());
        activityLauncher.launch(intent, this::onAddDocumentResult);
    }

    /**
     * Packs the area, the category, the category's alone flag and the view-mode flag into the
     * arguments that DocumentaryPresenterImpl.readArguments reads back; category must be non-null
     * because isAlone is called on it.
     */
    public static DocumentaryFragment newInstance(Category category,
                                                  CompanyArea area,
                                                  boolean isViewMode) {

        DocumentaryFragment fragment = new DocumentaryFragment();

        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-421424435794662L), area);
        args.putSerializable(StringDecoder.decode(-421480270369510L), category);
        args.putBoolean(StringDecoder.decode(-421518925075174L), category.isAlone());
        args.putBoolean(StringDecoder.decode(-421544694878950L), isViewMode);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Removes only the first EmptyView that findEmptyView finds, then makes the list visible.
     */
    private void hideEmptyView() {
        EmptyView emptyView = findEmptyView();

        if (emptyView != null) {
            binding.contentLayout.removeView(emptyView);
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Only RESULT_OK triggers a reload; a cancelled add screen leaves the list as it is.
     */
    private void onAddDocumentResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.reload();
        }
    }

    private void showAddButton() {
        binding.addButton.show();
        binding.addButton.setOnClickListener(this::onAddClick);
    }

    /**
     * Runs from onCreateView and again from showHeader, so the button follows the latest category
     * the presenter holds; the tint is applied whether the button is shown or hidden.
     */
    private void updateAddButton() {
        if (presenter.canCreateDocument()) {
            showAddButton();
        } else {
            hideAddButton();
        }

        binding.addButton.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
    }

    /**
     * Linear scan of contentLayout's children that returns the first EmptyView, or null when there
     * is none.
     */
    private EmptyView findEmptyView() {
        for (int i = 0; i < binding.contentLayout.getChildCount(); i++) {
            View view = binding.contentLayout.getChildAt(i);
            if (view instanceof EmptyView) {
                return (EmptyView) view;
            }
        }
        return null;
    }

    /**
     * Called by the presenter each time a data set is shown, with true when the document list is
     * empty.
     */
    @Override
    public void setEmptyState(boolean flagEmpty) {

        if (flagEmpty) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void onStoryClicked(Story story) {
    }

    @Override
    public void setCategoryListener(CategoryListener listener) {
        this.categoryListener = listener;
    }

    /**
     * Reached from the presenter's item tap handler, with the parent category found in the area.
     */
    @Override
    public void openCategory(Category category) {
        categoryListener.onCategoryRemoved(category);
    }

    @Override
    public void refreshStories() {
    }

    /**
     * The presenter reads this inside its constructor to build the adapter, which is why binding
     * is inflated before the presenter is created.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    /**
     * isAdded guards against network results that arrive after the fragment is detached. The add
     * button is re-evaluated because onDataLoaded has just replaced the category. The action bar
     * is updated only when the host is a DocumentaryAreaActivity.
     */
    @Override
    public void showHeader(String text, String imageUrl, String companyImgUrl) {
        if (isAdded()) {
            updateAddButton();

            if (getActivity() instanceof DocumentaryAreaActivity) {
                DocumentaryAreaActivity activity = (DocumentaryAreaActivity) getActivity();
                activity.setupActionBar(text, imageUrl, companyImgUrl);
            }
        }
    }

    /**
     * The presenter's startLoading ends up here: the text becomes the message of a progress
     * dialog, which finishLoading closes.
     */
    @Override
    public void showToast(String error) {
        setProgressMessage(error);
        showProgressDialog();
    }

    /**
     * Error handling belongs to the host, which must be a BaseActivity for the cast to succeed.
     */
    @Override
    public void errorService(HappyException error) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }

    /**
     * Stops both indicators, because a load may have been started by the progress dialog or by a
     * swipe refresh.
     */
    @Override
    public void finishLoading() {
        dismissProgressDialog();
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = HomeLayoutBinding.inflate(inflater, container, false);

        // Has to follow inflation: the presenter's constructor calls getRecyclerView and may call
        // setEmptyState, and both use binding.
        presenter = new DocumentaryPresenterImpl(this, getArguments());

        binding.swipeRefreshLayout.setColorSchemeColors(AppUtils.primaryColor);
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        binding.recyclerView.invalidateItemDecorations();

        LinearLayoutManager layoutManager;
        // The choice is made once, from the category in the arguments.
        if (presenter.isGalleryCategory()) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with the spans below: a type 0 item followed by four type 1 items
                    // gives a full-width row, a row of three cells, then a row holding one cell.
                    int type = binding.recyclerView.getAdapter().getItemViewType(position);

                    // View type 0 fills the whole row, type 1 takes one of the three columns
                    switch (type) {
                        case 0:
                            return 3;
                        case 1:
                            return 1;
                        default:
                            return -1;
                    }
                }
            });
            layoutManager = gridLayoutManager;
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }
        binding.recyclerView.setLayoutManager(layoutManager);

        // Sets the initial button state from the argument category, before any network data
        // arrives.
        updateAddButton();

        return binding.getRoot();
    }

    private void hideAddButton() {
        binding.addButton.hide();
    }

    /**
     * The spinner stops in finishLoading once the data source reports back.
     */
    private void onRefresh() {
        presenter.reload();
    }

    private void onAddClick(View v) {
        openAddDocument();
    }
}
