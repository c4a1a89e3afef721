/*
 * Shows the working hours list inside another screen, configured through the argument Bundle that
 * newInstance builds, with a WorkingHoursDetailPresenter that reads its mode and status from those
 * arguments. The presenter fills the RecyclerView and calls back through WorkingHoursDetailView,
 * and its status changes go to the navigator and callback given to newInstance. Tapping an
 * interval opens WorkingHoursDetailActivity for it, and the status that screen returns is handed
 * back to the presenter.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.WorkingHoursDetailFragmentBinding;
import app.response.WorkingHoursStatus;
import app.timesheet.IntervalAdapterApi;
import app.workhours.dialog.WorkingHoursListener;
import strings.StringDecoder;
import working.hours.WorkingHoursView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.ui.working_hours.wh_planned_register.PlannedRegisterActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursDetailFragment extends BaseFragment implements
        WorkingHoursDetailView {
    private WorkingHoursDetailPresenter presenter;
    private boolean canLoadMore = true;
    private WorkingHoursDetailFragmentBinding binding;
    private WorkingHoursListener navigator;
    private WorkingHoursView callback;

    /**
     * Serializable values go in the Bundle, while navigator and callback are kept only in fields,
     * so they must be set before onCreateView builds the presenter.
     */
    public static WorkingHoursDetailFragment newInstance(String intervalId, int period,
                                                         boolean isPlannedEnabled,
                                                         WorkingHoursStatus workingHours,
                                                         WorkingHoursListener navigator,
                                                         WorkingHoursView callback) {

        WorkingHoursDetailFragment fragment = new WorkingHoursDetailFragment();

        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-337337566073574L), intervalId);
        args.putInt(StringDecoder.decode(-337380515746534L), period);
        args.putBoolean(StringDecoder.decode(-337419170452198L), isPlannedEnabled);
        args.putSerializable(StringDecoder.decode(-337479299994342L), workingHours);

        fragment.setNavigator(navigator);
        fragment.setCallback(callback);
        fragment.setArguments(args);
        return fragment;
    }

    private void onIntervalResult(ActivityResult result) {
        // A cancelled result, a missing Intent or a null status leave everything unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                final WorkingHoursStatus workingHours = (WorkingHoursStatus) data.getSerializableExtra(StringDecoder.decode(-337698343326438L));
                if (workingHours == null) return;
                // Passes the returned status on to the navigator and callback without reloading
                // this list.
                presenter.updateWorkingHours(workingHours);
            }
        }
    }

    public void updateWorkingHours(WorkingHoursStatus workingHours) {
        // A call arriving before onCreateView has created the presenter is dropped; otherwise the
        // list reloads from the first page with the new status.
        if (presenter != null) {
            presenter.setAdapter(workingHours);
        }
    }

    @Override
    public void openInterval(Interval interval) {
        Intent intent = new Intent(getActivity(), WorkingHoursDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-337569494307558L), interval);
        // Sends the current status along; the detail screen starts from it and returns its own
        // copy on close.
        intent.putExtra(StringDecoder.decode(-337608149013222L), presenter.getAdapter());
        // activityLauncher delivers the detail screen's result to onIntervalResult.
        activityLauncher.launch(intent, result -> this.onIntervalResult(result));
    }

    /**
     * The presenter sets a title only when it holds an interval, which it reads only from an
     * intent; built from arguments, it never calls this.
     */
    @Override
    public void setTitle(String title) {}

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        // Once the fragment is detached getActivity is null and the error is dropped; the host
        // must be a BaseActivity for the cast.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void showEmptyState(boolean isActivate) {
        if (isActivate) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openPlannedRegister() {
        Intent intent = new Intent(getActivity(), PlannedRegisterActivity.class);
        Bundle bundle = new Bundle();
        // Unlike the activity's version, this passes the current status to the planned register
        // screen.
        bundle.putSerializable(StringDecoder.decode(-337788537639654L), presenter.getAdapter());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = WorkingHoursDetailFragmentBinding.inflate(inflater, container, false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Binding and layout manager are ready first because the constructor requests data at once
        // and results reach getRecyclerView and showEmptyState; arguments with a null intent
        // select the argument path.
        presenter = new WorkingHoursDetailPresenter(this, navigator, callback,
                getArguments(), null);

        // Add styles to swipe to refresh
        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
        // Pull-to-refresh reloads from the first page with the current status.
        binding.swipeRefresh.setOnRefreshListener(WorkingHoursDetailFragment.this::reloadData);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        // Bottom check: visible children plus the first visible position reaching
                        // the item count; canLoadMore stays false until the presenter re-enables
                        // it when the page arrives.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            canLoadMore = false;
                            // Requests the next page only while isLoading is false, which holds
                            // until a page shorter than the limit arrives.
                            if (!presenter.isLoading()) {
                                presenter.hideProgress();
                                ((IntervalAdapterApi) recyclerView.getAdapter()).setLoading(true);
                            }
                        }
                    }
                }
            }
        });

        return binding.getRoot();
    }

    private void reloadData() {
        presenter.setAdapter(presenter.getAdapter());
    }

    public void setNavigator(WorkingHoursListener navigator) {
        this.navigator = navigator;
    }

    public void setCallback(WorkingHoursView callback) {
        this.callback = callback;
    }

    @Override
    public void stopRefreshing() {
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
