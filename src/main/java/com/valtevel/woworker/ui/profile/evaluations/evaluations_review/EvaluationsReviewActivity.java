/*
 * Shows a reviewer's evaluation periods in a RecyclerView under a collapsing gradient header, and
 * acts as the ReviewerPeriodsView that ReviewPresenter drives. onCreate inflates the binding,
 * styles the header and prepares the list. It then creates the presenter either at once or, when
 * the intent carries a particular extra, only after the shared-element enter transition ends.
 * bindListeners runs right after the presenter is assigned, so the filter button never reaches a
 * null presenter. Tapping a period opens DetailPeriodActivity, and a returned result code of 141
 * makes the presenter load again.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.EvaluationsReviewBinding;
import app.evaluation.LoadingView;
import app.evaluation.ReviewerPeriodAdapter;
import app.evaluation.ReviewerPeriodsView;
import app.util.StringUtils;

import strings.StringDecoder;

public class EvaluationsReviewActivity extends BaseActivity implements ReviewerPeriodsView {

    private EvaluationsReviewBinding binding;
    /**
     * Typed as LoadingView but always a ReviewPresenter; it stays null until onCreate or the
     * transition listener assigns it.
     */
    private LoadingView presenter;
    /**
     * Filter toggle state: true makes the presenter list only periods whose state is 7, false
     * lists all of them.
     */
    boolean selected = false;

    private void bindListeners() {
        // Paints the unselected look once before the listener exists, so the button matches the
        // initial false state.
        updateToggleColors();
        binding.filterButton.setOnClickListener(this::onToggleClick);
    }

    private void onToggleClick(View view) {
        // Flip first, then let the presenter choose the filtered or full list, then recolour so
        // the button matches the new state.
        selected = !selected;
        presenter.setRefreshing(selected);
        updateToggleColors();
    }

    /**
     * Runs just before supportFinishAfterTransition on both exit paths; it undoes setupHeader's
     * white arrow and coloured scrims and hides the toolbar and list.
     */
    private void resetToolbar() {
        ActionBar appCompatActionBar = getSupportActionBar();

        if (appCompatActionBar != null) {
            // Same drawable id as in setupHeader, tinted here with AppUtils.primaryColor instead
            // of white.
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (arrow != null) {
                arrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                appCompatActionBar.setHomeAsUpIndicator(arrow);
            }
        }
        binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT);
        binding.collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
        binding.toolbar.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    private void handleResult(ActivityResult result) {
        // Only 141 triggers a reload, which is the code DetailPeriodActivity sets on back; any
        // other code leaves the list as it is.
        if (result.getResultCode() == 141)
            presenter.showContent();
    }

    /**
     * Selected means a filled other_evaluations_1 background with a white icon; unselected swaps
     * the two colours.
     */
    private void updateToggleColors() {
        if (selected) {
            binding.filterButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.other_evaluations_1)));
            binding.filterButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.filterButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            binding.filterButton.setColorFilter(getResources().getColor(R.color.other_evaluations_1), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Runs in onCreate before the presenter exists, so it touches only views and the action bar,
     * never list data.
     */
    public void setupHeader() {
        int colorA = getResources().getColor(R.color.other_evaluations_1);
        int colorB = getResources().getColor(R.color.other_evaluations_2);

        // Header title
        String title = StringUtils.getText(StringDecoder.decode(-275356893024998L));

        // Arrow para volver atrás
        ActionBar appCompatActionBar = getSupportActionBar();

        if (appCompatActionBar != null) {
            // Set flecha para volver atras
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (arrow != null) {
                arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                appCompatActionBar.setHomeAsUpIndicator(arrow);
            }
            appCompatActionBar.setDisplayShowHomeEnabled(true);
            appCompatActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Color gradiente arriba
        GradientDrawable gradientDrawable = (GradientDrawable) binding.headerBackground.getBackground();
        // The cast requires the header background to be a GradientDrawable; any other drawable
        // type throws ClassCastException.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradientDrawable.setColors(new int[]{colorA, colorB});

        // Colapsing toolbar config
        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        // Both scrims use colorA, the gradient's starting colour, so the collapsed toolbar matches
        // the header's bottom-left end.
        binding.collapsingToolbar.setStatusBarScrimColor(colorA);
        binding.collapsingToolbar.setContentScrimColor(colorA);
        binding.collapsingToolbar.setTitle(title);

        setupStatusBar();
    }

    /**
     * Sets the message and shows a progress dialog; ReviewLoader reaches this through startLoading
     * only when no cached list exists.
     */
    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    /**
     * Hides the empty placeholder and shows the list; ReviewPresenter calls this when there is at
     * least one period to show.
     */
    @Override
    public void showEmptyView() {
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty placeholder and hides the list; ReviewPresenter calls this when the period
     * list is empty.
     */
    @Override
    public void hideLoading() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Uses activityLauncher so handleResult receives the result. The extras carry the id, a false
     * flag and 210, the same constant as ReviewPresenter.periodType. It can also be called from
     * the presenter constructor, before any list is shown.
     */
    @Override
    public void onPeriodSelected(int id) {
        Intent intent = new Intent(getContext(), DetailPeriodActivity.class);
        intent.putExtra(StringDecoder.decode(-275438497403622L), id);
        intent.putExtra(StringDecoder.decode(-275502921913062L), false);
        intent.putExtra(StringDecoder.decode(-275593116226278L), 210);
        activityLauncher.launch(intent, this::handleResult);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the header is reset before the reverse transition.
        super.onBackPressed();
        resetToolbar();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView, or the framework throws
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = EvaluationsReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar must be the support action bar before setupHeader, because setupHeader reads
        // getSupportActionBar.
        setSupportActionBar(binding.toolbar);

        setupHeader();

        // Initialize the recycler view with a linear layout manager and a divider
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(llm);
        // The divider follows the layout manager's orientation, which is vertical by default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), llm.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // Cargamos presenter después de la transición
        if (getIntent().hasExtra(StringDecoder.decode(-275292468515558L))) {
            // With the extra present, the presenter waits until the shared element has finished
            // its enter animation.
            Transition transition = getWindow().getSharedElementEnterTransition();

            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition endedTransition) {
                    // Posting with a 1 ms delay on the main looper runs initPresenter after this
                    // callback returns, not inside it.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> initPresenter(), 1L);
                    // Removes the listener from the captured transition so the presenter is built
                    // only once.
                    transition.removeListener(this);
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
                    presenter = new ReviewPresenter(EvaluationsReviewActivity.this, getIntent());
                    bindListeners();
                }
            });
        } else {
            // Without the extra there is no transition to wait for, so the presenter is built at
            // once.
            presenter = new ReviewPresenter(this, getIntent());
            bindListeners();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Uses the same exit sequence as onBackPressed but does not call super.onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setAdapter(ReviewerPeriodAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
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
        // ReviewPresenter passes this application context to ReviewLoader and to the adapter.
        return getApplicationContext();
    }
}
