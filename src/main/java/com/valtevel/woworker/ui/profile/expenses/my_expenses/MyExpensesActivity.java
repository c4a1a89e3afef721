/*
 * Lists the user's expenses with swipe-to-refresh, a filter screen, an add button and an empty
 * state, while ExpensesPresenter holds the data. onCreate restores the presenter from the intent
 * extras before setupToolbar, because the title reads presenter.getTabName(), and then calls
 * presenter.showLoading. The add, detail and filter screens are started through activityLauncher,
 * and their results call refreshExpenses or setFilter. When the detail screen returns 157, this
 * activity sets RESULT_OK for its own caller. The empty state is an EmptyView added to the root at
 * index 0 and removed again when expenses are shown.
 */
package com.valtevel.woworker.ui.profile.expenses.my_expenses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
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
import com.valtevel.woworker.ui.profile.expenses.expense.add.ExpenseAddActivity;
import com.valtevel.woworker.ui.profile.expenses.expense.detail.ExpenseDetailActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;

import expense.ExpenseListView;
import expense.ExpenseScreen;
import expense.ExpensesPresenter;

import app.binding.ActivityMyExpensesBinding;

import expenses.ExpenseAdapter;

import handlers.BaseResult;
import handlers.FilterType;

import strings.StringDecoder;

public class MyExpensesActivity extends BaseActivity implements ExpenseScreen {

    // Result code sent by ExpenseDetailActivity when the expense was changed
    private static final int RESULT_REFRESH_EXPENSES = 157;

    private ActivityMyExpensesBinding binding;

    /**
     * Typed as ExpenseListView; it is created in onCreate before any callback can use it.
     */
    private ExpenseListView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyExpensesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new ExpensesPresenter(this);

        // restoreState must come before setupToolbar, because the title reads getTabName from the
        // restored state.
        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            presenter.restoreState(b);
        }
        setupToolbar();
        presenter.showLoading();
    }

    /**
     * Wired to the add button in hideEmptyState; the presenter decides what follows.
     */
    private void onFabClick(View view) {
        presenter.showEmptyState();
    }

    /**
     * Swipe-refresh listener, registered in hideError.
     */
    private void onRefresh() {
        presenter.refreshExpenses();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-247989361414886L)+presenter.getTabName()+StringDecoder.decode(-248088145662694L)));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(),R.drawable.ic_back,null);
            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            setStatusBarColor(getResources().getColor(R.color.profile_expenses_1));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.profile_expenses_1)));
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setAdapter(ExpenseAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(),LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public void showNoExpenses() {
        // An existing EmptyView is reused, so repeated calls never stack a second one.
        EmptyView view = findEmptyView();
        if (view == null) {
            view = new EmptyView(this.getActivity());
            // The view is first given ConstraintLayout params of 0 width and -1 (MATCH_PARENT)
            // height, and index 0 places it before the other children.
            view.setLayoutParams(new ConstraintLayout.LayoutParams(0,-1));
            binding.getRoot().addView(view, 0);
        }
        // The empty view takes the presenter's screen title and the empty-documents icon; its
        // params are then replaced with RelativeLayout params matching the parent in both
        // directions.
        view.setup(this.presenter.getScreenTitle(), R.drawable.wow_icon_empty_state_docs);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showExpenses() {
        EmptyView emptyView = this.findEmptyView();
        // Removing the view and showing the list undoes showNoExpenses.
        if (emptyView != null) binding.getRoot().removeView(emptyView);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    private EmptyView findEmptyView() {
        // Scans only the direct children of the root and returns the first EmptyView, or null if
        // none is found.
        for (int i = 0; i < binding.getRoot().getChildCount(); i++) {
            View child = binding.getRoot().getChildAt(i);
            if (child instanceof EmptyView) return (EmptyView)child;
        }
        return null;
    }

    @Override
    public void showFilterPicker(BaseResult baseResult) {
        Intent i = new Intent(this.getActivity(), FilterActivity.class);
        Bundle b = new Bundle();
        // The filter screen receives the current BaseResult and FilterType.EXPENSES;
        // onFilterResult reads the chosen filter back.
        b.putSerializable(StringDecoder.decode(-248135390302950L), baseResult);
        b.putSerializable(StringDecoder.decode(-248165455074022L), FilterType.EXPENSES);
        i.putExtras(b);
        activityLauncher.launch(i, this::onFilterResult);
    }

    @Override
    public void openExpenseDetail(String id) {
        Intent i = new Intent(getActivity(), ExpenseDetailActivity.class);
        Bundle b = new Bundle();
        // Only the id is passed; ExpenseDetailActivity hands these extras to its presenter's
        // restoreState.
        b.putString(StringDecoder.decode(-248122505401062L), id);
        i.putExtras(b);
        activityLauncher.launch(i, this::onExpenseDetailResult);
    }

    @Override
    public void showEmptyState() {
        Intent i = new Intent(this, ExpenseAddActivity.class);
        // Starts with no extras, so the add screen opens empty, unlike the edit path, which passes
        // an expense.
        activityLauncher.launch(i, this::onNewExpenseResult);
    }

    @Override
    public void hideEmptyState() {
        // The listener and tint are set on every call, and the button is visible only on the
        // default tab.
        binding.addButton.setOnClickListener(this::onFabClick);
        binding.addButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.profile_expenses_1)));
        if (presenter.isDefaultTab()) {
            binding.addButton.setVisibility(View.VISIBLE);
        } else {
            binding.addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideError() {
        // The spinner cycles through profile_expenses_1 and then profile_expenses_2 twice.
        this.binding.swipeRefresh.setColorSchemeColors(
                getResources().getColor(R.color.profile_expenses_1),
                getResources().getColor(R.color.profile_expenses_2),
                getResources().getColor(R.color.profile_expenses_2)
        );
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
        // The spinner is stopped only if a swipe refresh is in progress.
        if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
        // The message is shown in the progress dialog, and any running swipe spinner is stopped.
        if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    private void onNewExpenseResult(ActivityResult res) {
        if (res.getResultCode() == Activity.RESULT_OK) {
            presenter.refreshExpenses();
        }
    }

    private void onExpenseDetailResult(ActivityResult res) {
        // The list refreshes however the detail screen ended, but RESULT_OK is passed up only when
        // it returns 157.
        if (res.getResultCode() == RESULT_REFRESH_EXPENSES) {
            setResult(Activity.RESULT_OK);
        }
        presenter.refreshExpenses();
    }

    private void onFilterResult(ActivityResult res) {
        // Nothing changes unless the result is RESULT_OK and carries both an intent and extras.
        if (res.getResultCode() == Activity.RESULT_OK) {
            Intent i = res.getData();
            if (i != null) {
                Bundle b = i.getExtras();
                if (b != null) {
                    // If the key is missing, getSerializable returns null, and that null is passed
                    // on to setFilter.
                    BaseResult filter = (BaseResult)b.getSerializable(StringDecoder.decode(-248186929910502L));
                    presenter.setFilter(filter);
                }
            }
        }
    }
}
