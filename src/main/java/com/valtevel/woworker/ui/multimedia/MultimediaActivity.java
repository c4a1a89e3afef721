/*
 * Hosts a list screen whose behaviour comes from one of two presenters, chosen in onCreate from an
 * integer intent extra. Both are held through the MultimediaView type and drive the screen through
 * the MultimediaScreen callbacks here. These callbacks switch between the recycler view and an
 * empty-state view, show a progress dialog with a message, set the toolbar title and start
 * intents. onCreate must run before onResume, because onResume asks the presenter for the page
 * title.
 */
package com.valtevel.woworker.ui.multimedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.binding.ActivityExpenseDetailBinding;
import strings.StringDecoder;
import app.documents4.DocumentPresenter;
import multimedia.MultimediaPresenter;
import multimedia.MultimediaScreen;
import multimedia.MultimediaView;

public class MultimediaActivity extends BaseActivity implements MultimediaScreen {

    /**
     * Inflated in onCreate; every callback reads it, so none may run before onCreate.
     */
    private ActivityExpenseDetailBinding binding;
    /**
     * Holds either presenter type; it is null until onCreate assigns it.
     */
    private MultimediaView presenter;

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
        // Unlike getActivity, this hands out the application context, not the activity.
        return getApplicationContext();
    }

    @Override
    public void showMessage(int type, String message) {
        // Registers the toolbar as the action bar on each call before setting the title; type 0
        // tints the title with the primary colour, and any other type goes through
        // setToolbarTitle3.
        setSupportActionBar(binding.toolbar);
        if (type == 0) {
            showTitleWithColor(message, AppUtils.primaryColor);
        } else {
            setToolbarTitle3(message);
        }
    }

    @Override
    public void showToast(String message) {
        // The message goes into the progress dialog rather than a toast; finishLoading dismisses
        // it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showEmptyMessage(String message){
        // An existing empty view is reused, so repeated calls update one view instead of stacking
        // several.
        EmptyView empty = findEmptyView(binding.getRoot());
        if (empty == null) {
            empty = new EmptyView(this);
            empty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Inserted at child index 1, so the root must already hold at least one child or
            // addView throws.
            binding.getRoot().addView(empty, 1);
        }
        empty.setMessage(message, R.drawable.wow_icon_empty_state_docs);
        binding.recyclerView.setVisibility(View.GONE);

    }

    @Override
    public void showContent(){
        // Reverses showEmptyMessage by removing the empty view and showing the list again.
        removeEmptyView(binding.getRoot());
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExpenseDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The screen type extra selects which presenter drives this activity
        int screen = 1;
        // Without an intent or the extra, screen stays 1: a missing extra gives
        // MultimediaPresenter, while a value of 2 gives DocumentPresenter.
        if (getIntent() != null){
            screen = getIntent().getIntExtra(StringDecoder.decode(-348066394378982L), 1);
        }
        if (screen == 1){
            presenter = new MultimediaPresenter(this, getIntent());
        }else{
            presenter = new DocumentPresenter(this, getIntent());
        }

    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so the title is refreshed after returning from an activity started
        // through startIntent.
        presenter.showPageTitle();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }
}
