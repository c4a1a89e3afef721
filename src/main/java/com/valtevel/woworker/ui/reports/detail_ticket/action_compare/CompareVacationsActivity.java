/*
 * Screen that shows the comparison and acts as the CompareView for a ComparePresenterImpl built
 * from the launching intent. Two spinners choose the period. Each has previous and next buttons
 * that move its selection by one, and every change after the spinner's first callback calls
 * presenter.onPeriodChanged. Through the interface, the presenter sets the toolbar, accent colour,
 * area options, list or placeholder visibility and the progress dialog. The info menu item appears
 * only once the presenter has calendar info. A back press finishes the screen only when the
 * options view, if any, allows it.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.ActivityCompareVacationsBinding;
import app.dialog.DialogUtils2;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import options.OptionsSelectionListener;
import options.OptionsSpinnerView;
import strings.StringDecoder;

public class CompareVacationsActivity extends BaseActivity implements CompareView, OptionsSelectionListener {

    private ActivityCompareVacationsBinding binding;
    private OptionsSpinnerView comparativeView;

    private ComparePresenter presenter;
    /**
     * Each flag stays false until its spinner's first onItemSelected. Until then the step buttons
     * do nothing and no period change reaches the presenter.
     */
    private boolean firstSpinnerReady = false;
    private boolean secondSpinnerReady = false;

    /**
     * Replaced through setColor; used for the toolbar, status bar, options view and info dialog.
     */
    private int accentColor = AppUtils.primaryColor;
    private void previousOfFirst(View view){
        int i = binding.firstSpinner.getSelectedItemPosition();
        // Steps back only from index 1 or later. A changed selection reaches the listener set in
        // onCreate, which calls presenter.onPeriodChanged.
        if(firstSpinnerReady && i>0){
            binding.firstSpinner.setSelection(i-1);
        }
    }
    private void nextOfFirst(View view){
        int i = binding.firstSpinner.getSelectedItemPosition();
        // At the last position (count - 1) the button does nothing.
        if(firstSpinnerReady && i<binding.firstSpinner.getCount()-1){
            binding.firstSpinner.setSelection(i+1);
        }
    }
    private void previousOfSecond(View view){
        int i = binding.secondSpinner.getSelectedItemPosition();
        if(secondSpinnerReady && i>0){
            binding.secondSpinner.setSelection(i-1);
        }
    }
    private void nextOfSecond(View view){
        int i = binding.secondSpinner.getSelectedItemPosition();
        if(secondSpinnerReady && i<binding.secondSpinner.getCount()-1){
            binding.secondSpinner.setSelection(i+1);
        }
    }

    @Override
    public void setToolbarTitle(String title, int type) {
        // Installs the toolbar as the action bar on every call before styling it.
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Places the title between two decoded fragments and parses the result as HTML.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-369648605041382L) + title + StringDecoder.decode(-369747389289190L)));
            Drawable drawable;
            // Type 1 picks one drawable resource and any other value picks the other. Both are
            // tinted white when they load.
            if(type == 1) {
                drawable = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            } else {
                drawable = ResourcesCompat.getDrawable(getResources(), 2131231513, null);
            }
            if(drawable != null) {
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The mask drops the alpha byte before formatting with a decoded pattern. For example,
            // 0xFF3366CC becomes 0x3366CC.
            String hex = String.format(StringDecoder.decode(-369781749027558L), (0xFFFFFF & accentColor));

            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(hex)));
            setStatusBarColor(accentColor);
        }
    }

    @Override
    public void showToast(String text) {
        // Shows the text as the progress dialog message, not as a toast; finishLoading dismisses
        // it.
        setProgressMessage(text);
        showProgressDialog();
    }

    @Override
    public void showList() {
        // showList and showProgress swap the placeholder and the list so that exactly one of them
        // is visible.
        binding.placeholderLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        binding.placeholderLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Defaults to true, so without an options view back finishes at once. If canGoBack returns
        // false the screen stays, and super.onBackPressed is never called.
        boolean result = true;
        if(comparativeView != null) {
            result = comparativeView.canGoBack();
        }
        if(result) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompareVacationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // The list gets its layout manager before the presenter exists, ready for when the loader
        // attaches an adapter.
        binding.recyclerView.setLayoutManager(mLayoutManager);


        // Created after the binding is inflated, so the presenter's view calls find the layout in
        // place.
        presenter = new ComparePresenterImpl(this, getIntent());
        // The step buttons are tinted with AppUtils.primaryColor, not with a later accentColor.
        binding.firstPreviousButton.setColorFilter(AppUtils.primaryColor);
        binding.firstPreviousButton.setOnClickListener((view)->{
            previousOfFirst(view);
        });
        binding.firstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first selection comes from the initial setup and is ignored
                if(firstSpinnerReady)
                    presenter.onPeriodChanged();
                // Setting the flag after the check lets the second and later selections reach the
                // presenter.
                firstSpinnerReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.firstNextButton.setColorFilter(AppUtils.primaryColor);
        binding.firstNextButton.setOnClickListener((view)->{
            nextOfFirst(view);
        });
        binding.secondPreviousButton.setColorFilter(AppUtils.primaryColor);
        binding.secondPreviousButton.setOnClickListener((view)->{
            previousOfSecond(view);
        });
        binding.secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(secondSpinnerReady)
                    presenter.onPeriodChanged();
                // Same first-callback rule as the first spinner.
                secondSpinnerReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.secondNextButton.setColorFilter(AppUtils.primaryColor);
        binding.secondNextButton.setOnClickListener((view)->{
            nextOfSecond(view);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.menu_type) {
            // Fills the info dialog with the presenter's current items and statuses.
            DialogUtils2.showInfoDialog(this, presenter.getInfoItems(), presenter.getInfoStatuses(), accentColor);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        MenuItem compareTypeMenuItem = menu.findItem(R.id.menu_type);

        // presenter may still be null if the menu is prepared before onCreate assigns it.
        // refreshOptionsMenu re-runs this check by invalidating the menu.
        if (presenter != null && presenter.getCalendarInfo() != null) {
            compareTypeMenuItem.setVisible(true);
            compareTypeMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        } else {
            compareTypeMenuItem.setVisible(false);
        }

        return result;
    }

    @Override
    public void showOptions(ArrayList<Object> items) {
        // Every call builds a new options view and adds it to the container; the field keeps the
        // most recent one. items must not be empty, because its first element is the initial
        // option.
        comparativeView = new OptionsSpinnerView(getContext(), items, this, accentColor);

        comparativeView.setInitialOption(items.get(0));

        binding.optionsContainer.addView(comparativeView);
    }

    @Override
    public void showNoData() {
        binding.noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshOptionsMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public OptionsSpinnerView getComparativeView() {
        return comparativeView;
    }

    @Override
    public void onCompanyAreaSelected(Object item) {
        // Options passed back are cast to CompanyArea, so the item list must hold CompanyArea
        // objects.
        presenter.selectArea(((CompanyArea)item).getId());
    }

    @Override
    public Spinner getFirstSpinner() {
        return binding.firstSpinner;
    }

    @Override
    public Spinner getSecondSpinner() {
        return binding.secondSpinner;
    }

    @Override
    public LinearLayout getContainer() {
        return binding.headerContainer;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void setSwipeEnabled(boolean isEnabled) {}

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity; getActivity returns the activity.
        return getApplicationContext();
    }

    @Override
    public void setColor(int accentColor) {
        this.accentColor = accentColor;
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }
}
