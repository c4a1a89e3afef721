/*
 * Shows the evaluations of type 207 as an expandable list, with one group per evaluation header
 * and its periods as children. A presenter builds the adapter and drives the view methods. When
 * the intent has a given extra, the presenter is only created after the shared-element enter
 * transition finishes. Tapping a period opens SearchPeriodActivity, and a RESULT_OK result makes
 * the presenter reload. Leaving through back or up strips the toolbar styling and hides the
 * toolbar and the list before the finish transition runs.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.ui.profile.evaluations.search_period.SearchPeriodActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import evaluations3.EvaluationsAdapter;
import dj.EvaluationsGroupPresenterContract;
import dj.EvaluationsGroupView;

import app.base.BaseActivity;

import strings.StringDecoder;

import app.binding.CompanyAreaResult;

import app.util.StringUtils;

public class EvaluationsGroupActivity extends BaseActivity implements EvaluationsGroupView {

    /**
     * View binding for the layout, set in onCreate before any other member uses it.
     */
    private CompanyAreaResult binding;
    /**
     * Stays null until the presenter is built, which can be deferred until the enter transition
     * ends.
     */
    private EvaluationsGroupPresenterContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must be called before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = CompanyAreaResult.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar);
        applyToolbarStyle();

        // With this extra present, building the presenter (and so the cache read and the network
        // request) waits for the shared-element enter transition.
        if (getIntent().hasExtra(StringDecoder.decode(-282263200436966L))) {
            Transition sharedEnterTransition = this.getWindow().getSharedElementEnterTransition();
            sharedEnterTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Posted to the main looper with a 1 ms delay, so the presenter is built after
                    // the transition callback returns, not inside it.
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> initPresenter(), 1);

                    // Removing the listener stops the presenter from being built a second time if
                    // the transition runs again.
                    sharedEnterTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }

                private void initPresenter() {
                    presenter = new EvaluationsGroupPresenter(EvaluationsGroupActivity.this, getIntent());
                }
            });
        } else {
            presenter = new EvaluationsGroupPresenter(this, getIntent());
        }

        // Returning true marks a group click as handled, so tapping a header never expands or
        // collapses it. Groups are opened only through expandGroups.
        binding.expandableList.setOnGroupClickListener(
                (parent, view, groupPosition, id) -> true);
        binding.expandableList.setOnChildClickListener(
                (parent, view, groupPosition, childPosition, id) -> onChildClick(parent, view, groupPosition, childPosition, id));
    }

    /**
     * The child is the Period at that spot in the adapter, and groupPosition picks which header
     * title is sent with it. Returning false leaves the click unconsumed.
     */
    private boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        Period period = (Period) parent.getExpandableListAdapter()
                .getChild(groupPosition, childPosition);

        openSearchPeriod(period, groupPosition);
        return false;
    }

    /**
     * Passes the period, the title of its group's header and the presenter's evaluation type. The
     * result comes back to onSearchResult.
     */
    private void openSearchPeriod(Period period, int headerIndex) {
        Intent i = new Intent(this.getContext(), SearchPeriodActivity.class);
        i.putExtra(StringDecoder.decode(-282327624946406L), period);
        i.putExtra(StringDecoder.decode(-282357689717478L), presenter.getHeaderTitle(headerIndex));
        i.putExtra(StringDecoder.decode(-282430704161510L), presenter.getEvaluationType());

        activityLauncher.launchForResult(i, this::onSearchResult);
    }

    /**
     * Only RESULT_OK triggers a reload, and any other result leaves the list as it is.
     */
    private void onSearchResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            presenter.loadEvaluations();
        }
    }

    public void applyToolbarStyle() {
        ActionBar toolbar = getSupportActionBar();
        if (toolbar != null) {

            int startColor = getResources().getColor(R.color.other_evaluations_1);
            int endColor = getResources().getColor(R.color.other_evaluations_2);

            // The back arrow drawable is tinted white here, and clearToolbarStyle tints it back to
            // the primary color.
            Drawable back = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (back != null) {
                back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                toolbar.setHomeAsUpIndicator(back);
            }

            toolbar.setDisplayShowHomeEnabled(true);
            toolbar.setDisplayHomeAsUpEnabled(true);

            // The cast requires the header view's background to be a GradientDrawable. It is
            // redrawn from the start color at bottom-left to the end color at top-right.
            GradientDrawable gradient = (GradientDrawable) binding.headerView.getBackground();

            gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradient.setColors(new int[]{startColor,endColor});

            binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
            binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);
            // Both scrims use the start color, so the collapsed toolbar matches the gradient's
            // first color.
            binding.collapsingToolbar.setStatusBarScrimColor(startColor);
            binding.collapsingToolbar.setContentScrimColor(startColor);
            binding.collapsingToolbar.setTitle(StringUtils.getText(StringDecoder.decode(-282482243769062L)));
            resetStatusBarColor();
        }
    }

    /**
     * Reverses applyToolbarStyle before finishing: the back arrow goes back to
     * AppUtils.primaryColor, the scrims become transparent, and the toolbar and list are hidden.
     */
    private void clearToolbarStyle() {
        ActionBar toolbar = getSupportActionBar();
        if (toolbar != null) {
            Drawable back = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (back != null) {
                back.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                toolbar.setHomeAsUpIndicator(back);
            }

            binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT);
            binding.collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
            binding.toolbar.setVisibility(View.GONE);
            binding.expandableList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearToolbarStyle();
        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button takes the same exit path and returns true to consume the event.
            clearToolbarStyle();
            supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Despite its name, this removes any empty view and shows the list. The presenter calls it
     * just before attaching or updating the adapter.
     */
    @Override
    public void showLoading() {
        removeEmptyView(binding.listContainer);
        binding.expandableList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        // An existing EmptyView is reused, so repeated empty results never stack views. A new one
        // goes in at index 1 of listContainer.
        EmptyView emptyView = findEmptyView(binding.listContainer);
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            binding.listContainer.addView(emptyView, 1);
        }

        emptyView.setContent(StringUtils.getText(StringDecoder.decode(-282585322984166L)), R.drawable.wow_icon_empty_state_posts);
        binding.expandableList.setVisibility(View.GONE);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showError(String message) {
        // The message is shown in the progress dialog. The presenter's startLoading reaches here,
        // and finishLoading dismisses the dialog.
        setProgressMessage(message);
        showProgressDialog();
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
        // Returns the application context, not the activity. The presenter hands it to the loader
        // for the session, the device info and the cache database.
        return this.getApplicationContext();
    }

    @Override
    public void setAdapter(EvaluationsAdapter adapter) {
        binding.expandableList.setAdapter(adapter);
    }

    @Override
    public void expandGroups(int childCount) {
        // The argument is the adapter's group count. For example, 3 expands groups 0, 1 and 2.
        for (int i = 0; i < childCount; i++) {
            binding.expandableList.expandGroup(i);
        }
    }

    /**
     * Opens the detail screen for one period and finishes this activity, so going back from the
     * detail screen skips this list. The presenter calls it from its constructor when the intent
     * names a period.
     */
    @Override
    public void openDetailPeriod(int periodId, int evaluationType) {
        Intent intent = new Intent(getActivity(), DetailPeriodActivity.class);
        intent.putExtra(StringDecoder.decode(-282666927362790L), periodId);
        intent.putExtra(StringDecoder.decode(-282731351872230L), evaluationType);
        startActivity(intent);
        finish();
    }
}
