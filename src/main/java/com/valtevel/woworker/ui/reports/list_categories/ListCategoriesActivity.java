/*
 * Screen that shows ticket categories as a two-column grid of tiles and opens the ticket tabs
 * screen for a tapped tile. It implements CategoriesView for CategoriesPresenterImpl, which fills
 * the grid through addCategoryView and toggles the list and empty states. When the intent carries
 * the transition extra, the presenter is created and loaded only after the shared-element enter
 * transition ends. Otherwise the presenter is created in onCreate and loaded from onResume. Before
 * finishing after a transition, the toolbar and grid are hidden and the scrims turned transparent.
 */
package com.valtevel.woworker.ui.reports.list_categories;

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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;
import app.binding.ListCategoriesBinding;
import com.euromaster.myeuromaster.R;
import app.util.DeviceInfo;
import app.util.StringUtils;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import display.DisplayUtils;
import strings.StringDecoder;

public class ListCategoriesActivity extends BaseActivity implements CategoriesView {
    private ListCategoriesBinding binding;
    private CategoriesPresenter presenter;
    /**
     * Grid width in pixels; each tile gets itemWidth / columnCount.
     */
    private int itemWidth;
    private int columnCount;

    /**
     * Called just before supportFinishAfterTransition; without an action bar nothing is changed.
     */
    private void hideHeaderViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable drawableBack = getResources().getDrawable(R.drawable.wow_icon_bar_back);
            drawableBack.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawableBack);
            binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT);
            binding.collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
            binding.toolbar.setVisibility(View.GONE);
            binding.gridLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void addCategoryView(LinearLayout categoryView) {
        // Example: if toPx(12) gives 36 on a 1080 px wide screen, itemWidth is 1044 and each of
        // the 2 tiles is 522 px wide, with height wrapping its content.
        categoryView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth/columnCount, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.gridLayout.addView(categoryView);
    }

    @Override
    public void openTickets(TypeTicket typeTicket) {
        Intent intent = new Intent(this, TabsTicketsActivity.class);
        // Passes the tapped category and the first header gradient color as extras to the ticket
        // tabs screen.
        intent.putExtra(StringDecoder.decode(-364026492850918L), typeTicket);
        intent.putExtra(StringDecoder.decode(-364078032458470L), getResources().getColor(R.color.profile_incidences_1));
        startActivity(intent);
    }

    public void setupToolbar() {
        Drawable drawableBack = getResources().getDrawable(R.drawable.wow_icon_bar_back);
        drawableBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawableBack);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            // The header background must be a GradientDrawable or this cast throws; its colors
            // become a bottom-left to top-right blend of the two profile colors.
            GradientDrawable backgroundGradient = (GradientDrawable) binding.header.getBackground();
            backgroundGradient.setOrientation(GradientDrawable.Orientation.BL_TR);
            backgroundGradient.setColors(new int[] {
                    getResources().getColor(R.color.profile_incidences_1),
                    getResources().getColor(R.color.profile_incidences_2)
                });

            binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
            binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);
            binding.collapsingToolbar.setStatusBarScrimColor(getResources().getColor(R.color.profile_incidences_1));
            binding.collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.profile_incidences_1));
            // The title is a translated string, shown in white both expanded and collapsed.
            String title = StringUtils.translate(StringDecoder.decode(-363987838145254L));
            binding.collapsingToolbar.setTitle(title);
            resetStatusBarColor();
        }
    }

    @Override
    public void showToast(String typeError) {
        // The message is shown in the base activity's progress dialog, which finishLoading
        // dismisses.
        setProgressMessage(typeError);
        showProgressDialog();
    }

    @Override
    public void showList() {
        binding.emptyView.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.gridLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideHeaderViews();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions must be requested before setContentView; Android throws if the order
        // is reversed.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ListCategoriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);

        // Screen width minus a 12 dp margin converted to pixels.
        itemWidth = DisplayUtils.getScreenWidth(this) - DeviceInfo.toPx(12);
        columnCount = getColumnsCount();
        binding.gridLayout.setColumnCount(columnCount);
        binding.gridLayout.setRowCount(2);

        setupToolbar();

        // Without this extra the presenter is built right away, and onResume, which runs after
        // onCreate, triggers the first load.
        if (getIntent().hasExtra(StringDecoder.decode(-363923413635814L))) {
            // Load the categories only once the shared element transition has finished
            Transition transition = getWindow().getSharedElementEnterTransition();
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition endedTransition) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Posted with a 1 ms delay to the main looper so creation happens after this
                    // callback returns. onResume skips loading while presenter is null, so the
                    // runnable calls loadCategories itself.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter = new CategoriesPresenterImpl(ListCategoriesActivity.this, getIntent());
                            presenter.loadCategories();
                        }
                    }, 1);
                    // Removed so a later run of the same transition does not build another
                    // presenter.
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
            });
        } else {
            presenter = new CategoriesPresenterImpl(this, getIntent());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow hides the header and finishes after the transition, like back but without
        // the super call.
        if (item.getItemId() == android.R.id.home) {
            hideHeaderViews();
            supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from the ticket screen; presenter stays null
        // until the delayed creation above has run.
        if (presenter != null) {
            presenter.loadCategories();
        }
    }

    /**
     * Fixed at 2; addCategoryView divides by this value, so it must stay above 0.
     */
    private int getColumnsCount() {
        return 2;
    }

    @Override
    public void errorService(HappyException t) {
        handleError(t);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The presenter hands this application context to the model for storage and session access,
     * while tiles are built with getActivity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public GridLayout getGrid() {
        return binding.gridLayout;
    }
}
