/*
 * Shows expense categories in a staggered grid and routes the user from them to expense,
 * settlement-list, settlement-detail and settlement-creation screens. A
 * CategoriesListPresenterImpl drives the screen through the view callbacks implemented here: it
 * sets the layout manager, supplies the adapter, shows or dismisses the progress dialog and asks
 * for navigation. When the launching intent carries the checked extra, the presenter is created
 * and loaded only after the shared-element enter transition ends. Otherwise it is created in
 * onCreate and first loaded by onResume. A confirmed creation dialog launches the add screen, and
 * a returned Settlement notifies the presenter and opens its detail.
 */
package com.valtevel.woworker.ui.profile.expenses.categories_list;

import android.content.Context;
import android.content.DialogInterface;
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

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.base.BaseActivity;
import app.binding.BonusResult;
import categorieslist.CategoriesListPresenter;
import categorieslist.CategoriesListPresenterImpl;
import categorieslist.CategoriesListView;
import categoryadapter.CategoriesAdapter;
import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.add.SettlementAddActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.detail.SettlementDetailActivity;
import com.valtevel.woworker.ui.profile.expenses.settlements_list.SettlementListActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import app.dialog.DialogUtils2;

import display.DisplayUtils;

import app.util.DeviceInfo;
import app.util.StringUtils;

/**
 * Implements CategoriesListView so that the presenter can call back into this screen for layout,
 * adapter, dialogs, navigation and error handling.
 */
public class CategoriesListActivity extends BaseActivity implements CategoriesListView {

    /**
     * Stays null until onCreate or the transition callback creates it, so every use before that
     * point must be guarded, as onResume does.
     */
    private CategoriesListPresenter presenter;
    /**
     * View binding that holds the toolbar, collapsing toolbar, header, recycler view and extra
     * view. It is inflated in onCreate before any other method reads it.
     */
    private BonusResult binding;

    /**
     * Styling is applied only when an action bar exists, which depends on setSupportActionBar
     * having run first in onCreate.
     */
    private void setupToolbar() {
        com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout = this.binding.collapsingToolbar;

        androidx.appcompat.app.ActionBar toolbar = this.getSupportActionBar();
        if (toolbar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                toolbar.setHomeAsUpIndicator(upArrow);
            }

            toolbar.setDisplayShowHomeEnabled(true);
            toolbar.setDisplayHomeAsUpEnabled(true);
            // The header background must already be a GradientDrawable, because the cast fails
            // otherwise. Its two colors are drawn from bottom-left to top-right.
            GradientDrawable gradientDrawable = (GradientDrawable) this.binding.headerBackground.getBackground();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradientDrawable.setColors(new int[] {getResources().getColor(R.color.profile_expenses_1), getResources().getColor(R.color.profile_expenses_2)});
            collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
            collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
            collapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.profile_expenses_1));
            collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.profile_expenses_1));
            collapsingToolbarLayout.setTitle(StringUtils.translate(StringDecoder.decode(-255874921370342L)));
            this.resetStatusBarColor();
        }
    }

    @Override  // CategoriesListView
    public void openMyExpenses(int position) {
        // The extra key must match the one MyExpensesActivity reads, or the position it receives
        // is lost.
        Intent intent = new Intent(this.getContext(), MyExpensesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(-255939345879782L), position);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override  // CategoriesListView
    public void openSettlementList(int position) {
        Intent intent = new Intent(this.getContext(), SettlementListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(-255960820716262L), position);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override  // CategoriesListView
    public void openSettlementDetail(String id) {
        // Only the id is passed, so the detail screen works from the id alone, not from a full
        // Settlement object.
        Intent intent = new Intent(this.getContext(), SettlementDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-256257173459686L), id);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override  // CategoriesListView
    public void setupLayoutManager() {
        // Two columns on narrow screens, three otherwise
        int spanCount;
        // For example, if dpToPx(350) returns 700, a screen 700 px wide gets 2 columns and one 720
        // px wide gets 3.
        if(DisplayUtils.getScreenWidth(this) <= DeviceInfo.dpToPx(350)) {
            spanCount = 2;
        }
        else {
            spanCount = 3;
        }
        this.binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this line has to stay ahead
        // of the content being set.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        this.binding = BonusResult.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.setSupportActionBar(this.binding.toolbar);
        this.setupToolbar();
        // The extra's presence alone chooses the path: with it, presenter creation waits for the
        // enter transition, and without it, creation happens at once.
        if(this.getIntent().hasExtra(StringDecoder.decode(-255810496860902L))) {
            Transition sharedElementEnterTransition = this.getWindow().getSharedElementEnterTransition();
            sharedElementEnterTransition.addListener((Transition.TransitionListener)new Transition.TransitionListener() {
                public void onTransitionCancel(Transition transition) {
                }

                public void onTransitionEnd(Transition transition) {
                    // Posting to the main looper runs creation and loading on a later pass of the
                    // message queue, after this callback has returned, not inside the transition
                    // callback.
                    android.os.Handler handler = new Handler(Looper.getMainLooper());
                    Runnable runnable = () -> {
                        CategoriesListActivity.this.presenter = new CategoriesListPresenterImpl(CategoriesListActivity.this);
                        CategoriesListActivity.this.presenter.load();
                    };
                    handler.postDelayed(runnable, 1L);
                    // Removing the listener keeps any later end of this transition from creating
                    // and loading a second presenter.
                    sharedElementEnterTransition.removeListener(this);
                }

                public void onTransitionPause(Transition transition) {
                }

                public void onTransitionResume(Transition transition) {
                }

                public void onTransitionStart(Transition transition) {
                }
            });
        }
        else {
            // No load is made here, because onResume runs after onCreate and performs the first
            // load once the presenter exists.
            this.presenter = new CategoriesListPresenterImpl(this);
        }

        // The extra view is hidden on every path, including while the transition is still running.
        this.binding.extraView.setVisibility(View.GONE);
    }

    private void onSettlementAddResult(androidx.activity.result.ActivityResult activityResult) {
        // Both a RESULT_OK code and a non-null data intent are required. Cancelled or empty
        // results are ignored.
        if(activityResult.getResultCode() == RESULT_OK && activityResult.getData() != null) {
            // The extra is read as a Serializable and then cast, so a value of another type would
            // throw a ClassCastException.
            Object serializable = activityResult.getData().getSerializableExtra(StringDecoder.decode(-256209928819430L));
            if(((Settlement)serializable) != null) {
                // The presenter is told about the new settlement before the detail screen opens,
                // so this list can update underneath it.
                this.presenter.onSettlementAdded();
                this.openSettlementDetail(((Settlement)serializable).getId());
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Only the item with this fixed id resets the toolbar and finishes after the transition.
        // Every other item is left to the superclass.
        if(item.getItemId() == 16908332) {
            this.resetToolbar();
            this.supportFinishAfterTransition();
        }
        else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Prepares the screen for leaving: it tints the up arrow with the app's primary color and
     * makes both scrims transparent.
     */
    private void resetToolbar() {
        androidx.appcompat.app.ActionBar toolbar = this.getSupportActionBar();
        if(toolbar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(this.getResources(), 2131231101, null);
            if(upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                toolbar.setHomeAsUpIndicator(upArrow);
            }

            this.binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT);
            this.binding.collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
            // Setting the toolbar and list to GONE keeps them from being drawn while
            // supportFinishAfterTransition runs.
            this.binding.toolbar.setVisibility(View.GONE);
            this.binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the transition path the presenter is still null here, so the first load comes from
        // the delayed runnable instead.
        if(this.presenter != null) {
            this.presenter.load();
        }
    }

    @Override  // CategoriesListView
    public void showCreateSettlementDialog() {
        // Passes four translated texts and a callback. The callback starts the add-settlement flow
        // through onNewSettlementConfirmed.
        DialogUtils2.showConfirmDialog(this, StringUtils.translate(StringDecoder.decode(-255982295552742L)), StringUtils.translate(StringDecoder.decode(-256063899931366L)), StringUtils.translate(StringDecoder.decode(-256162684179174L)), StringUtils.translate(StringDecoder.decode(-256179864048358L)), (dialog, id) -> this.onNewSettlementConfirmed(dialog, id));
    }

    @Override  // CategoriesListView
    public void showCategories(CategoriesAdapter adapter) {
        this.binding.recyclerView.setAdapter(adapter);
    }

    private void launchAddSettlement() {
        Intent intent = new Intent(this.getContext(), SettlementAddActivity.class);
        // The result comes back through the base activity's launcher and is handled by
        // onSettlementAddResult.
        this.activityLauncher.launch(intent, result -> this.onSettlementAddResult(result));
    }

    private void onNewSettlementConfirmed(DialogInterface dialog, int id) {
        this.launchAddSettlement();
    }

    @Override  // CategoriesListView
    public void finishLoading() {
        this.dismissProgressDialog();
    }

    @Override  // CategoriesListView
    public void showToast(String message) {
        // Despite the method's name, the message is shown in the progress dialog, which stays up
        // until finishLoading dismisses it.
        this.setProgressMessage(message);
        this.showProgressDialog();
    }

    @Override  // CategoriesListView
    public void errorService(HappyException error) {
        this.handleError(error);
    }

    @Override  // CategoriesListView
    public Context getContext() {
        // Returns the application context, which is what the navigation intents above are built
        // with.
        return this.getApplicationContext();
    }
}
