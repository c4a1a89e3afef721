/*
 * Lists wiki categories with a CategoryPresenter that receives this activity as its CategoryView.
 * onCreate inflates the layout, starts the presenter and then sets up the toolbar; the presenter
 * delivers its adapter through setCategoryAdapter, hides the progress view through showCategories,
 * and reports failures through errorService. Choosing a category calls openCategory, which
 * forwards the presenter's bundle unchanged to WikiActivity.
 */
package com.valtevel.woworker.ui.wall.wiki.grouper_ywiki;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.ui.wall.wiki.WikiActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.GrouperYWikiBinding;
import categories.CategoryAdapter;
import app.categories.CategoryDataCallback;
import app.categories.CategoryPresenter;
import app.categories.CategoryView;

public class GrouperYWikiActivity extends BaseActivity implements CategoryView {

    private CategoryDataCallback presenter;
    private GrouperYWikiBinding binding;

    /**
     * Method used to add the toolbar values.
     */
    private void setupToolbar() {
        // Sets a fixed title and installs the tinted drawable with the given resource id as the up
        // indicator. Unlike the other screens, this drawable is not checked for null before use.
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();

        if (bar != null) {
            bar.setTitle(strings.StringDecoder.a(-422055795987174L));
            Drawable upArrow = getResources().getDrawable(2131231101);
            upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            bar.setHomeAsUpIndicator(upArrow);
            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showToast(String message) {
        // The message is shown in the progress dialog rather than as a toast; finishLoading
        // dismisses that dialog.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        // Swipe-to-refresh is disabled, and a vertical LinearLayoutManager is installed, so the
        // adapter set later has a layout manager.
        binding.content.swipeRefreshLayout.setEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.content.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GrouperYWikiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new CategoryPresenter(this);
        presenter.start();
        setupToolbar();
    }

    @Override
    public void openCategory(final Bundle bundle) {
        Intent i = new Intent(this, WikiActivity.class);
        // WikiActivity reads the category id and name from these extras, so the bundle must carry
        // them.
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public void setCategoryAdapter(final CategoryAdapter nAdapter) {
        // Called by the presenter once its category data is ready.
        binding.content.recyclerView.setAdapter(nAdapter);
    }

    @Override
    public void showCategories() {
        binding.content.progressView.hide();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so callers get a context
        // without the activity's theme.
        return getApplicationContext();
    }
}
