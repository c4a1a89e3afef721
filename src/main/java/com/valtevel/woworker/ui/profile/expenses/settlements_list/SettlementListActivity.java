/*
 * Hosts the settlements list screen and carries out the UI commands of the
 * SettlementListPresenterImpl created in onCreate. onCreate inflates the binding, passes the
 * launch extras to the presenter, builds the toolbar from the presenter's subtitle and then calls
 * showProgress. That call makes the presenter call back into showDialog, showList and hideList,
 * which set up the list, the placeholder and swipe refresh before any data is bound. Tapping a
 * settlement opens SettlementDetailActivity, and the filter row opens FilterActivity; both go
 * through activityLauncher with a result handler that asks the presenter to reload or to apply the
 * returned filter. An EmptyView is added to or removed from the root layout at run time to switch
 * between the empty state and the list.
 */
package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.filter.FilterActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.detail.SettlementDetailActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;

import app.views.BaseView;
import app.views.SettlementsView;

import app.binding.ActivityMyExpensesBinding;

import handlers.BaseResult;
import handlers.FilterType;

import strings.StringDecoder;

public class SettlementListActivity extends BaseActivity implements SettlementsView {

    /**
     * Set in onCreate; every other method reaches its views through it.
     */
    private ActivityMyExpensesBinding binding;
    private BaseView presenter;


    /**
     * Scans only the direct children of the root. It returns null when refresh has not added an
     * empty view yet, or when showEmpty has removed it.
     */
    private EmptyView findEmptyView() {
        for (int i = 0; i < binding.getRoot().getChildCount(); i++) {
            View child = binding.getRoot().getChildAt(i);
            if (child instanceof EmptyView) {
                return (EmptyView) child;
            }
        }
        return null;
    }

    private void onDetailResult(ActivityResult result) {
        // Result code 157 from the detail screen triggers a reload
        if (result.getResultCode() == 157) {
            // Passes the change up to this screen's own caller; hideProgress then refetches with
            // the current type and filter.
            setResult(RESULT_OK);
            presenter.hideProgress();
        }
    }


    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The presenter's subtitle is wrapped between two decoded fragments and parsed as
            // HTML. The subtitle depends on the type that restoreState sets, which is why onCreate
            // calls restoreState before setupToolbar.
            Spanned spannable = Html.fromHtml(StringDecoder.decode(-251914961523430L) + presenter.getSubtitle() + StringDecoder.decode(-252013745771238L));
            actionBar.setTitle(spannable);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wow_icon_back_arrow, null);
            if (drawable != null) {
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            // The status bar and the action bar take the same color resource.
            setStatusBarColor(getResources().getColor(R.color.profile_expenses_1));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.profile_expenses_1)));
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void onFilterResult(ActivityResult result) {
        // Cancelled or dataless results leave the current filter unchanged.
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // The filter comes back as a Serializable cast to BaseResult. A missing key
                    // yields null, which showData then stores as no filter.
                    BaseResult filter = (BaseResult) extras.getSerializable(StringDecoder.decode(-252112530019046L));
                    presenter.showData(filter);
                }
            }
        }
    }

    @Override
    public void showStatus(String settlementId) {
        // Launched for a result so that onDetailResult can react when the detail screen finishes.
        Intent intent = new Intent(getContext(), SettlementDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-252099645117158L), settlementId);
        intent.putExtras(bundle);
        activityLauncher.launch(intent, this::onDetailResult);
    }

    @Override
    public void showEmpty() {
        // Reverses refresh by removing the empty view, if present, and showing the recycler again.
        EmptyView empty = findEmptyView();
        if (empty != null) {
            binding.getRoot().removeView(empty);
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // Shows the message in the progress dialog and stops any running swipe-refresh spinner.
        setProgressMessage(message);
        showProgressDialog();
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void hideList() {
        // Sets the swipe-refresh colors and wires pull-to-refresh to onRefresh; the presenter's
        // showProgress calls this.
        binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.profile_expenses_1),
                getResources().getColor(R.color.profile_expenses_2),
                getResources().getColor(R.color.profile_expenses_2));
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyExpensesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new SettlementListPresenterImpl(this);

        // Extras must reach the presenter before setupToolbar and showProgress, since both depend
        // on the type the presenter restores.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        setupToolbar();
        presenter.showProgress();
    }


    @Override
    public void showResult(BaseResult filter) {
        // Sends the current filter and the SETTLEMENTS filter type; the chosen filter comes back
        // in onFilterResult.
        Intent intent = new Intent(this, FilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-252048105509606L), filter);
        bundle.putSerializable(StringDecoder.decode(-252078170280678L), FilterType.SETTLEMENTS);
        intent.putExtras(bundle);
        activityLauncher.launch(intent, this::onFilterResult);
    }

    @Override
    public void refresh() {
        EmptyView empty = findEmptyView();
        // Reuses an existing empty view so repeated refreshes never stack duplicates. A new one is
        // inserted at index 0, so it is drawn beneath the other children.
        if (empty == null) {
            empty = new EmptyView(getActivity());
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            empty.setLayoutParams(params);
            binding.getRoot().addView(empty, 0);
        }

        empty.setContent(presenter.getTitle(), R.drawable.wow_icon_empty_state_docs);
        // Replaces the ConstraintLayout params set above with RelativeLayout params that fill the
        // parent.
        empty.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        binding.recyclerView.setVisibility(View.GONE);
    }

    private void onRefresh() {
        // Pull-to-refresh refetches through the presenter; finishLoading or showMessage later
        // stops the spinner.
        presenter.hideProgress();
    }


    @Override
    public void showSettlements(SettlementListAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }


    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity; getActivity is what returns
        // the activity itself.
        return getApplicationContext();

    }

    @Override
    public void showList() {
        // Hides the placeholder view; the presenter's showProgress calls this.
        binding.placeholderView.setVisibility(View.GONE);
    }

    @Override
    public void showDialog() {
        // Sets a vertical linear layout manager; showProgress calls this first, before any adapter
        // is set.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }
}
