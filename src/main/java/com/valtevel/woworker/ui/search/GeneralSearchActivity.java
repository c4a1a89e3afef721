/*
 * Runs a search screen in which the text field's search key, its clear action and the empty-view
 * tap all send a query to a SearchResultsView presenter. The activity also serves as the view side
 * of the presenter's ServiceView and SearchFiltersView callbacks, which swap pickers in the
 * container, set the title and show or hide an empty view. onCreate builds the binding and then
 * the presenter before setupToolbar and bindSearchField, because both of those read from the
 * presenter or wire to it. menuTypeItem is assigned only in onPrepareOptionsMenu, so refreshMenu
 * and setViewModeIcon depend on the menu having been prepared.
 */
package com.valtevel.woworker.ui.search;

import static strings.StringDecoder.decode;
import static app.util.StringUtils.localize;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.SearchBinding;

import searchui.AreaPicker;
import searchui.FilterPicker;
import searchui.ServiceView;

import search.SearchFiltersView;
import search.SearchPresenter;
import search.SearchResultsView;

/**
 * Activity to search with a query field and a result view type option
 */
public class GeneralSearchActivity extends BaseActivity implements ServiceView, SearchFiltersView, View.OnClickListener {

    /**
     * Inflated in onCreate; every view this class touches is reached through it.
     */
    private SearchBinding binding;

    /**
     * Created in onCreate with this activity as its view. showSearchError and startSearch check it
     * for null, while the other callers assume onCreate has already run.
     */
    private SearchResultsView presenter;

    /**
     * Null until the first onPrepareOptionsMenu.
     */
    private MenuItem menuTypeItem;

    /**
     * Null when the activity has no support action bar, which is why showWarning checks it.
     */
    ActionBar actionBar;

    /**
     * Creates and configures the toolbar
     */
    private void setupToolbar() {
        // The toolbar must be installed first, or getSupportActionBar has nothing to return.
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(presenter.getTitle());
            // Back button
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (drawable != null) {
                // SRC_ATOP tints only the icon's opaque pixels, so the arrow keeps its shape.
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }

            actionBar.setHomeButtonEnabled(true);
            // With both flags set, the tinted arrow appears and taps on it arrive as the home
            // item, which onOptionsItemSelected passes to super.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }


    /**
     * Search action will trigger if user manually presses the search action
     *
     * @param v        View
     * @param actionId Selected action
     * @param event    Event used
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Paging is switched off before the query is set, the same two steps that clearSearch
            // and searchFor use.
            presenter.setPaginating(false);
            String searchText = v.getText().toString();
            presenter.setQuery(searchText);
        }
        // Returning false reports the action as unhandled, so the editor's default handling still
        // runs.
        return false;
    }

    /**
     * Resets the query and searches again
     */
    private void clearSearch() {
        presenter.setPaginating(false);
        // Sends a fixed decoded constant as the query in place of the field text.
        presenter.setQuery(decode(-343337635386086L));
    }

    /**
     * This method hides or shows the view type option in the toolbar menu depending on whether
     * there are results
     */
    private void refreshMenu() {
        // Only onPrepareOptionsMenu calls this, right after it assigns menuTypeItem, so the item
        // is non-null here.
        if (presenter.hasResults()) {
            // show menu visualization type
            menuTypeItem.setVisible(true);
        } else {
            // Hide menu visualization type
            menuTypeItem.setVisible(false);
        }
    }

    @Override
    public void showSearchError() {
        if (presenter != null) {
            // Sends the field's current text as the query again.
            presenter.setQuery(binding.searchField.getText().toString());
        }
    }

    @Override
    public void bindSearchField() {
        AppUtils.applyDefaultTint(binding.searchField);
        // Listens for user manually pressing search button
        binding.searchField.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        // The field's clear callback routes to clearSearch.
        binding.searchField.setListener(() -> clearSearch());
    }

    @Override
    public void showFilterPicker(FilterPicker picker) {
        // Removing the old views first keeps at most one picker in the container; showAreaPicker
        // does the same.
        binding.container.removeAllViews();
        binding.container.addView(picker);
    }

    @Override
    public void searchFor(String term) {
        presenter.setPaginating(false);
        presenter.setQuery(term);
    }

    public void startSearch(final String searchTerm) {
        if (presenter != null) {
            // Unlike searchFor, this turns paging on and passes the term to submitSearch instead
            // of setQuery.
            presenter.setPaginating(true);
            presenter.submitSearch(searchTerm);
        }
    }

    @Override
    public void showEmptyPrompt() {
        findEmptyView(binding.getRoot()).hide();
    }

    @Override
    public void showToast(String message) {
        // The message goes to the progress dialog, which finishLoading dismisses.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void setViewModeIcon(int resId) {
        menuTypeItem.setIcon(resId);
        // The icon must be set first, so that getIcon returns the new drawable for tinting.
        menuTypeItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setFilterEnabled(boolean filterEnabled) {
        EmptyView emptyView = findEmptyView(binding.getRoot());
        // The empty view is created and attached only the first time; later calls reuse it.
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            // -1 is MATCH_PARENT, so the view fills the root in both directions.
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            binding.getRoot().addView(emptyView);
        }

        emptyView.setContent(localize(decode(-343217376301798L)), R.drawable.wow_icon_empty_state_search);
        if (filterEnabled) {
            // Only with filters enabled does a tap on the empty view reach onClick.
            emptyView.setActionListener(this);
        }
        // hideFilterPicker reverses this step and the empty view.
        binding.container.setVisibility(View.GONE);
    }

    @Override
    public void hideFilterPicker() {
        removeEmptyView(binding.getRoot());
        binding.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWarning(String message) {
        if (actionBar != null)
            actionBar.setTitle(message);
    }

    /**
     * Creates the activity and initializes the presenter
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Binding comes first so the views exist; the presenter comes before setupToolbar, which
        // reads its title.
        presenter = new SearchPresenter(this);
        if (getIntent() != null)
            presenter.restoreState(getIntent().getExtras());
        setupToolbar();
        bindSearchField();

        // Runs last, once the toolbar and the search field are wired.
        presenter.loadInitial();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.menu_type) {
            // Every item, this one included, still goes on to super.
            presenter.onSearchReset();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // Looked up on every prepare; showCategories triggers a prepare through
        // invalidateOptionsMenu.
        menuTypeItem = menu.findItem(R.id.menu_type);
        presenter.clearResults();
        refreshMenu();

        return result;
    }

    @Override
    public void showAreaPicker(AreaPicker picker) {
        binding.container.removeAllViews();
        binding.container.addView(picker);
    }

    /**
     * Shows a error message on loading data
     *
     * @param exception HappyException
     */
    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    /**
     * All content has been loaded and interface is again usable
     */
    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        // The activity serves as both the Activity and the Context the views ask for.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setSearchText(String result) {
        binding.searchField.setText(result);
    }

    @Override
    public void showCategories() {
        // Just reload the menu
        invalidateOptionsMenu();
    }

    @Override
    public void onClick(View v) {
        // Starts a paginated search with a fixed decoded term.
        startSearch(decode(-343290390745830L));
    }


}
