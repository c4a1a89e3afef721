/*
 * Shows the intervals of one day or week that arrive in the launching Intent, with a
 * WorkingHoursDetailPresenter doing all loading. The presenter gets null arguments plus the
 * intent, reads the interval and status from it, and calls back through WorkingHoursDetailView to
 * set the title, fill the RecyclerView, toggle the empty view and stop the refresh spinner.
 * Pull-to-refresh reloads from the first page, scrolling to the bottom asks for the next one, and
 * closing returns the presenter's current status as a RESULT_OK extra.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.WorkingHoursDetailActivityBinding;
import app.presenter2.ListView;
import app.response.WorkingHoursStatus;
import app.timesheet.IntervalAdapterApi;
import app.workhours.dialog.WorkingHoursListener;
import strings.StringDecoder;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.ui.working_hours.wh_planned_register.PlannedRegisterActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursDetailActivity extends BaseActivity implements
        WorkingHoursDetailView, WorkingHoursListener {
    private ListView presenter;
    /**
     * Gate for scroll-triggered paging: cleared when a page is requested, set back to true by the
     * presenter once a page arrives.
     */
    private boolean canLoadMore = true;
    private WorkingHoursDetailActivityBinding binding;

    @Override
    public void setTitle(String title) {
        setSupportActionBar(this.binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Upper-cases the first character, so "monday" becomes "Monday"; the title must have
            // at least one character or substring throws.
            actionBar.setTitle(title.substring(0, 1).toUpperCase() + title.substring(1));
            Drawable back = this.getResources().getDrawable(2131231101);
            back.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(back);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
        }
    }

    @Override
    public void showToast(String message) {
        // Shows the message in the progress dialog; finishLoading dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showEmptyState(boolean isActivate) {
        if (isActivate) {
            binding.content.recyclerView.setVisibility(View.GONE);
            binding.content.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.content.recyclerView.setVisibility(View.VISIBLE);
            binding.content.emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * The presenter keeps mode 0 when it reads from an intent, so it builds a WorkingHoursAdapter
     * and never creates the interval click listener that calls this.
     */
    @Override
    public void openInterval(Interval interval) {

    }

    @Override
    public void openPlannedRegister() {
        Intent intent = new Intent(getActivity(), PlannedRegisterActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDialogClosed() {

    }

    @Override
    public void onIncidenceSelected(WorkingHoursStatus workingHours){
        // setAdapter replaces the presenter's status, rewinds paging to the first page and reloads
        // the list.
        presenter.setAdapter(workingHours);
    }

    @Override
    public void onBackPressed(){
        Intent resultIntent = new Intent();
        // Returns the status held by the presenter, which a selection made in this screen may have
        // replaced.
        resultIntent.putExtra(StringDecoder.decode(-336053370852070L), presenter.getAdapter());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = WorkingHoursDetailActivityBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        // The scroll listener below casts the layout manager to LinearLayoutManager, so it must
        // stay one.
        this.binding.content.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Null arguments make the presenter load from the intent and mark itself intent-based,
        // which ties editing to the requested day or week; its constructor sends the first request
        // at once.
        presenter = new WorkingHoursDetailPresenter(this,this, null,null, getIntent());

        // Add styles to swipe to refresh
        binding.content.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
        // Refreshing re-applies the current status, which clears paging and starts again from the
        // first page.
        binding.content.swipeRefresh.setOnRefreshListener(WorkingHoursDetailActivity.this::refreshData);

        binding.content.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        // Fires when the last item is on screen: with 10 children shown, the first
                        // at position 40 and 50 items in total, 10 + 40 >= 50; clearing
                        // canLoadMore makes later scroll events do nothing until a page arrives.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            canLoadMore = false;
                            // isLoading turns true once a page shorter than the page limit has
                            // arrived, so more is requested only after full pages; hideProgress
                            // asks for the next page without a dialog while the adapter shows its
                            // loading state.
                            if (!presenter.isLoading()) {
                                presenter.hideProgress();
                                ((IntervalAdapterApi) recyclerView.getAdapter()).setLoading(true);
                            }
                        }
                    }
                }
            }
        });
    }

    private void refreshData() {
        presenter.setAdapter(presenter.getAdapter());
    }

    @Override
    public void stopRefreshing() {
        binding.content.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.content.recyclerView;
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
        // Application context, which the presenter uses to build its list model; adapters and
        // intents use getActivity instead.
        return getApplicationContext();
    }
}
