/*
 * Runs a paged introduction in a ViewPager with a dot indicator, driven by a
 * WorkingHoursPresenter. onCreate inflates the layout, creates the presenter, gives it the
 * launching intent's extras, asks it to load cards, and then sets up the toolbar. The presenter
 * answers through the screen callbacks: it supplies the pager adapter, the page to show and the
 * text of the next button. Swipes and next-button taps go back to the presenter through the page
 * listener and onNextClicked. Both the toolbar and the back key depend on the presenter's
 * allowsDismiss.
 */
package com.valtevel.woworker.ui.working_hours.wh_introduction;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;

import app.binding.WorkingHoursIntroductionBinding;

import strings.StringDecoder;

import app.util.StringUtils;

import app.workinghours.WorkingHoursPagerAdapter;
import app.workinghours.WorkingHoursPresenter;
import app.workinghours.WorkingHoursScreen;
import app.workinghours.WorkingHoursView;

public class WorkingHoursIntroductionActivity extends BaseActivity implements WorkingHoursScreen {

    private WorkingHoursIntroductionBinding binding;
    private WorkingHoursView presenter;

    /**
     * Keeps the pager, the indicator and the presenter in step on every page selection. It is
     * registered in showPagerAdapter and removed in onDestroy, so binding and presenter must
     * already exist when a page is selected.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {

            binding.viewPager.setCurrentItem(position);
            binding.pageIndicator.setCurrentPoint(position);
            // The presenter hears about every selected page, whether it was reached by swiping or
            // by the next button.
            presenter.showPage(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Any service error closes the introduction outright instead of reporting it.
     */
    @Override
    public void errorService(HappyException exception) {
        finish();
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void finishLoading() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the application context, not the activity, so anything that needs an activity
     * context must use getActivity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void finishIntro() {

        finish();
    }

    @Override
    public void showPagerAdapter(WorkingHoursPagerAdapter pagerAdapter) {

        // The indicator gets one point per page that the adapter reports right now.
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        binding.pageIndicator.setPointsColor(AppUtils.primaryColor);
        binding.pageIndicator.setTotalPoints(pagerAdapter.getCount());

        // The first page is requested explicitly rather than left to the page listener.
        presenter.showPage(0);
    }

    @Override
    public void showPage(int index) {
        binding.viewPager.setCurrentItem(index);
    }

    @Override
    public void setButtonText(String text) {
        binding.nextText.setText(text);
        binding.nextButton.setText(text);
        // Each call re-assigns the click handler and replaces the previous one, so the button
        // always advances through the presenter.
        binding.nextButton.setOnClickListener(this::onNextClicked);
    }

    @Override
    public void onBackPressed() {
        // When the presenter disallows dismissing, the back key is swallowed and the user must go
        // through the pages.
        if (presenter.allowsDismiss()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WorkingHoursIntroductionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new WorkingHoursPresenter(this);

        // getExtras may still be null here, and it is passed on unchanged.
        if (getIntent() != null) {

            presenter.restoreState(getIntent().getExtras());
        }

        presenter.loadCards();

        // Runs after the extras reach the presenter, because it branches on allowsDismiss.
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        removePageListener();
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            // A non-dismissable introduction hides the toolbar entirely, so there is no up arrow
            // to leave by.
            if (presenter.allowsDismiss()) {
                actionBar.show();
                actionBar.setTitle(StringUtils.translate(StringDecoder.decode(-329125588603622L)));

                Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.action_back, null);
                if (upArrow != null) {
                    upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(upArrow);
                }

                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            } else {

                actionBar.hide();
            }
        }
    }

    private void onNextClicked(View view) {
        presenter.nextPage();
    }

    private void removePageListener() {
        binding.viewPager.removeOnPageChangeListener(pageChangeListener);
    }
}
