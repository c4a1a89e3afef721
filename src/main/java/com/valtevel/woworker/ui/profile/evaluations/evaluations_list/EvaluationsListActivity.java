/*
 * Shows evaluation periods grouped under headers in an expandable list and acts as the view for a
 * presenter that fetches and caches the data. onCreate builds the layout and the presenter, whose
 * constructor immediately calls back into setHeader, collapseHeader or openDetail. It then starts
 * loading either at once or after the shared-element enter transition ends. Tapping a period opens
 * the detail screen, shows a message dialog, or offers to open a report URL, depending on the
 * presenter and the period's state. Coming back from the detail screen with result code 141
 * reloads the list.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.evaluations.EvaluationAdapter;
import app.base.BaseActivity;
import app.binding.CompanyAreaResult;
import app.dialog.DialogUtils2;
import strings.StringDecoder;
import app.util.StringUtils;

public class EvaluationsListActivity extends BaseActivity implements EvaluationsListView {

    private CompanyAreaResult binding;
    private EvaluationsListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions have to be requested before setContentView; requestFeature throws
        // once content has been added.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = CompanyAreaResult.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar has to be the support action bar before the presenter exists, because the
        // presenter constructor calls setHeader, which reads getSupportActionBar.
        setSupportActionBar(binding.toolbar);
        // The constructor reads the intent and calls view methods right away, so binding must
        // already be set at this point.
        presenter = new EvaluationsListPresenterImpl(this, getIntent());
        // With this extra present, loading waits until the shared-element enter transition ends,
        // so the list fills only after the animation.
        if (getIntent().hasExtra(StringDecoder.decode(-272530804544230L))) {
            final Transition enterTransition = getWindow().getSharedElementEnterTransition();
            enterTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    // do nothing
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // The 1 ms delay runs the load on a later main-loop pass, after this end
                    // callback has returned.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> loadData(), 1);
                    // The listener removes itself so that a later transition on the same window
                    // cannot start a second load.
                    enterTransition.removeListener(this);
                }

                private void loadData() {
                    presenter.loadData();
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // do nothing
                }

                @Override
                public void onTransitionPause(Transition transition) {
                    // do nothing
                }

                @Override
                public void onTransitionResume(Transition transition) {
                    // do nothing
                }
            });
        } else {
            presenter.loadData();
        }
        // onGroupClick returns true, which consumes the click, so tapping a header never collapses
        // it; expandGroups opens every group instead.
        binding.evaluationsList.setOnGroupClickListener(EvaluationsListActivity::onGroupClick);
        binding.evaluationsList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onChildClick(parent, v, groupPosition, childPosition, id));
    }

    private static boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * When the presenter has a request URL, every period opens its detail screen. Otherwise state
     * 4 with a report URL asks for confirmation and then opens the report, and state 4 without a
     * URL shows a message. State 5 also shows a message, and any other state opens the detail
     * screen. Example: no request URL, state 4, empty report URL gives the message dialog. It
     * returns false, so the click is not marked as handled.
     */
    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        EvaluationAdapter adapter = (EvaluationAdapter) parent.getExpandableListAdapter();
        final Period period = (Period) adapter.getChild(groupPosition, childPosition);
        if (presenter.hasRequestUrl()) {
            openDetail(period.getId(), presenter.getEvaluationType(), presenter.hasRequestUrl());
        } else if (period.getState() == 4) {
            if (TextUtils.isEmpty(period.getReportUrl())) {
                showDialog(StringDecoder.decode(-273097740227302L), StringUtils.translate(StringDecoder.decode(-273102035194598L)));
            } else {
                DialogUtils2.showConfirmDialog(this, StringDecoder.decode(-273187934540518L),
                        StringUtils.translate(StringDecoder.decode(-273192229507814L)),
                        StringUtils.translate(StringDecoder.decode(-273243769115366L)),
                        StringUtils.translate(StringDecoder.decode(-273265243951846L)),
                        (dialog, which) -> openReport(period, dialog, which));
            }
        } else if (period.getState() == 5) {
            showDialog(StringDecoder.decode(-273295308722918L), StringUtils.translate(StringDecoder.decode(-273299603690214L)));
        } else {
            openDetail(period.getId(), presenter.getEvaluationType(), presenter.hasRequestUrl());
        }
        return false;
    }

    /**
     * Starts an activity for the period's report URL parsed as a Uri; it runs only from the
     * confirm dialog's button callback.
     */
    private void openReport(Period period, DialogInterface dialog, int which) {
        final Intent intent = new Intent(StringDecoder.decode(-273385503036134L), Uri.parse(period.getReportUrl()));
        startActivity(intent);
    }

    @Override
    public void showContent() {
        // The empty view is removed before the list is shown so the two never appear together.
        removeEmptyView(binding.contentLayout);
        binding.evaluationsList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // An existing EmptyView is reused, so repeated empty results don't stack views; a new one
        // goes in at index 1 of contentLayout.
        EmptyView emptyView = findEmptyView(binding.contentLayout);
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            binding.contentLayout.addView(emptyView, 1);
        }
        emptyView.setMessage(StringUtils.translate(StringDecoder.decode(-272827157287654L)), R.drawable.wow_icon_empty_state_posts);
        binding.evaluationsList.setVisibility(View.GONE);
    }

    @Override
    public void setHeader(int moduleId, String periodTitle) {
        int color1;
        int color2;
        String title;
        if (moduleId == 206) {
            color1 = getResources().getColor(R.color.my_evaluations_1);
            color2 = getResources().getColor(R.color.my_evaluations_2);
            title = StringUtils.translate(StringDecoder.decode(-272595229053670L));
        } else {
            color1 = getResources().getColor(R.color.other_evaluations_1);
            color2 = getResources().getColor(R.color.other_evaluations_2);
            title = StringUtils.translate(StringDecoder.decode(-272659653563110L));
        }
        if (!TextUtils.isEmpty(periodTitle)) {
            title = AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-272762732778214L)), String.valueOf(periodTitle));
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is tinted white to match the white title colours set below.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The app bar background must be a GradientDrawable or this cast throws
        // ClassCastException; the two colours run bottom-left to top-right.
        final GradientDrawable headerDrawable = (GradientDrawable) binding.appBarLayout.getBackground();
        headerDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        headerDrawable.setColors(new int[]{color1, color2});
        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        binding.collapsingToolbar.setStatusBarScrimColor(color1);
        binding.collapsingToolbar.setContentScrimColor(color1);
        binding.collapsingToolbar.setTitle(title);
        resetStatusBarColor();
    }

    @Override
    public void collapseHeader() {
        // Called when a request URL is present: the app bar is collapsed and nested scrolling on
        // the scroll container is turned off.
        binding.appBarLayout.setExpanded(false);
        ViewCompat.setNestedScrollingEnabled(binding.scrollContainer, false);
    }

    @Override
    public void expandGroups(int count) {
        // count is the adapter's group count, so every header is expanded; groups can't be opened
        // by tapping because group clicks are consumed.
        for (int i = 0; i < count; i++) {
            binding.evaluationsList.expandGroup(i);
        }

    }

    @Override
    public void openDetail(int periodId, int evaluationType, boolean isPeriodicEvaluations) {
        // Extras carry the period id, the periodic flag and the evaluation type; launching through
        // activityLauncher routes the result to onDetailResult.
        final Intent intent = new Intent(getContext(), DetailPeriodActivity.class);
        intent.putExtra(StringDecoder.decode(-272891581797094L), periodId);
        intent.putExtra(StringDecoder.decode(-272956006306534L), isPeriodicEvaluations);
        intent.putExtra(StringDecoder.decode(-273046200619750L), evaluationType);
        activityLauncher.launch(intent, this::onDetailResult);
    }

    private void onDetailResult(ActivityResult result) {
        // Only result code 141 reloads; any other result, including a cancelled one, leaves the
        // list unchanged.
        if (result.getResultCode() == 141) {
            presenter.refresh();
        }
    }

    @Override
    public void setListAdapter(EvaluationAdapter adapter) {
        binding.evaluationsList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The toolbar is reset before supportFinishAfterTransition so the exit transition runs
        // with the adjusted toolbar.
        resetToolbar();
        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Acts only when there is no request URL: it recolours the up arrow with
     * AppUtils.primaryColor, clears both scrims and hides the toolbar and the list.
     */
    private void resetToolbar() {
        if (!presenter.hasRequestUrl()) {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
                if (upArrow != null) {
                    upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(upArrow);
                }
            }
            binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT);
            binding.collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
            binding.toolbar.setVisibility(View.GONE);
            binding.evaluationsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        // Despite its name, it sets the progress message and shows the progress dialog, which
        // finishLoading later dismisses.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showDialog(String title, String message) {
        // Load results arrive asynchronously, so the dialog is skipped if the activity is already
        // finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils2.showMessageDialog(this, title, message);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity; the model keeps it for device info
        // and storage access.
        return getApplicationContext();
    }

    @Override
    public void errorService(HappyException e) {
        // The error is passed to handleError, which BaseActivity provides.
        handleError(e);
    }
}
