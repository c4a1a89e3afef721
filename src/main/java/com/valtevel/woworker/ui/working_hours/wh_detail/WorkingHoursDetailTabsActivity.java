/*
 * Shows a WorkingHoursFragment, built with this activity as its listener, under a toolbar, and
 * keeps the last WorkingHoursStatus the fragment reports through WorkingHoursListener. On back or
 * the toolbar home arrow it returns that status as a RESULT_OK result extra and finishes, so the
 * calling screen receives whatever was last selected.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import app.base.BaseActivity;
import app.binding.ActivityNotificationsBinding;
import app.response.WorkingHoursStatus;
import app.util.StringUtils;
import app.workhours.dialog.WorkingHoursListener;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import working.hours.WorkingHoursFragment;

public class WorkingHoursDetailTabsActivity extends BaseActivity
        implements WorkingHoursListener {
    private ActivityNotificationsBinding binding;
    /**
     * Latest status reported by the fragment; it stays null until onIncidenceSelected runs, and
     * onBackPressed returns it.
     */
    private WorkingHoursStatus workingHours;

    public void setupToolbar() {
        setSupportActionBar(this.binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringUtils.getText(StringDecoder.decode(-335851507389158L)));
            Drawable back = this.getResources().getDrawable(2131231101);
            // Tints the back arrow with the app's primary colour; SRC_ATOP keeps the arrow's shape
            // and replaces its colour.
            back.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(back);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
        }
    }

    @Override
    public void onIncidenceSelected(WorkingHoursStatus workingHours){
        // Only stored here; the result is sent when the screen closes, not on each selection.
        this.workingHours = workingHours;
    }

    @Override
    public void onDialogClosed() {}

    @Override
    public void onBackPressed(){
        Intent resultIntent = new Intent();
        // If no status was ever reported, the extra holds null and the result is still RESULT_OK.
        resultIntent.putExtra(StringDecoder.decode(-335928816800486L), workingHours);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = ActivityNotificationsBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        WorkingHoursFragment fragment = WorkingHoursFragment.newInstance(true, this);
        // Replaces any fragment restored into the container, so a recreated activity keeps a
        // single fragment that reports to this listener.
        this.getSupportFragmentManager().beginTransaction().replace(this.binding.container.getId(), fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Routes the home arrow through onBackPressed so both exits deliver the same result.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
