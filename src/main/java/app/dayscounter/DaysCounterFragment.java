/*
 * Hosts the days-counter screen, a swipe-to-refresh list with an empty-state view, and acts as the
 * DaysCounterView that the presenter drives. onCreateView inflates the layout, creates a
 * DaysCounterPresenterImpl, gives it the arguments set by newInstance and starts it. The presenter
 * then calls back into initViews, showLoading, setAdapter, setEmptyViewVisible and finishLoading.
 * A pull-to-refresh asks the presenter to reload. The empty view is created and added to the
 * container only when needed, and removed again when the list has content.
 */
package app.dayscounter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.HomeLayoutBinding;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class DaysCounterFragment extends BaseFragment implements DaysCounterView {

    public static final String TAG_FRAGMENT = StringDecoder.decode(-467732773180134L);
    public static final String TAG_ITEMS = StringDecoder.decode(-467771427885798L);

    private HomeLayoutBinding binding;

    private DaysCounterPresenter presenter;

    /**
     * The bundle becomes the fragment's arguments, which onCreateView passes to the presenter's
     * restoreState.
     */
    public static DaysCounterFragment newInstance(CompanyArea area, Category category) {
        DaysCounterFragment fragment = new DaysCounterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-467672643637990L), area);
        bundle.putSerializable(StringDecoder.decode(-467694118474470L), category);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showEmptyView() {
        // Skipped while the fragment has no activity, because the EmptyView needs one as its
        // context.
        if (getActivity() != null) {
            EmptyView emptyView = findEmptyView();
            // An existing EmptyView is reused, so repeated calls never stack several of them in
            // the container.
            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                // Index 0 puts it first among the container's children, so views added later draw
                // over it.
                binding.container.addView(emptyView, 0);
            }
            // The text comes from the current category's help message.
            emptyView.setMessage(presenter.getHelpMessage(), 0);
            // MATCH_PARENT makes it fill the container in place of the hidden list.
            emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            binding.list.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the container's direct children and returns the first EmptyView, or null if there is
     * none.
     */
    private EmptyView findEmptyView() {
        EmptyView emptyView = null;
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View child = binding.container.getChildAt(i);
            if (child instanceof EmptyView) {
                emptyView = (EmptyView) child;
                break;
            }
        }
        return emptyView;
    }

    /**
     * Unlike showEmptyView there is no activity check here; the list is made visible whether or
     * not an empty view was found.
     */
    private void hideEmptyView() {
        EmptyView emptyView = findEmptyView();
        if (emptyView != null) {
            binding.container.removeView(emptyView);
        }
        binding.list.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        // The message becomes the progress dialog's text rather than a toast; finishLoading later
        // dismisses that dialog.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        // Assumes the host activity is a BaseActivity; the cast fails for any other host.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void setEmptyViewVisible(boolean isEmpty) {
        if (isEmpty) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void finishLoading() {
        // Stops the swipe spinner and closes the dialog; the repository triggers this after both
        // success and failure.
        binding.swipeRefresh.setRefreshing(false);
        dismissProgressDialog();
    }

    @Override
    public void initViews() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        binding.list.setLayoutManager(llm);
        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);
        // A pull calls reload, which only sends a new request; fresh data arrives later through
        // the presenter's onDataLoaded.
        binding.swipeRefresh.setOnRefreshListener(this::refreshData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must be set before start, because start calls initViews and showLoading, which both use
        // this binding.
        binding = HomeLayoutBinding.inflate(inflater, container, false);

        presenter = new DaysCounterPresenterImpl(this);
        // Runs before start so that area and category are set; without them start loads nothing.
        presenter.restoreState(getArguments());
        presenter.start();
        return binding.getRoot();
    }

    private void refreshData() {
        presenter.reload();
    }

    @Override
    public void setAdapter(DaysCounterAdapter adapter) {
        binding.list.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        binding.loadingView.show();
    }
}
