/*
 * Hosts the schedule screen. It inflates the layout and creates the presenter, whose constructor
 * reads the cached config, sets the title and draws the week into the container. From then on, the
 * activity only acts as the view that the presenter drives. Progress is shown in the base
 * activity's dialog: showToast opens it and finishLoading closes it. The options menu has one
 * reset item, whose visibility follows presenter.isTimeslotModified(); confirming the reset
 * reloads the config from the server.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.WorkingHoursSettingsScheduleBinding;
import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.dialog.DialogUtils2;
import popup.PopupDialogView;
import popup.PopupItem;
import strings.StringDecoder;
import app.util.StringUtils;
import workinghours.DayStatusView;

import java.util.ArrayList;

public class WorkingHoursSettingsScheduleActivity extends BaseActivity implements WorkingHoursSettingsView {

    /**
     * Set in onPrepareOptionsMenu. setMenuTypeVisible relies on it, so that method may only run
     * after the menu has been prepared.
     */
    private MenuItem menuTypeItem;

    private WorkingHoursPresenterContract presenter;

    private WorkingHoursSettingsScheduleBinding binding;

    @Override
    public void showOptions(View view, ArrayList<PopupItem> popupItems) {
        final PopupDialogView popup = new PopupDialogView(getActivity(), view);
        popup.showList(popupItems);
    }

    /**
     * Installs the toolbar as the action bar again on every call, because the presenter sets the
     * title after each config update. The up arrow is tinted with the primary color.
     */
    @Override
    public void setTitle(String title) {

        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(title);
            final Drawable upArrow = ResourcesCompat
                .getDrawable(getResources(), 2131231101, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

    /**
     * Despite the name, this puts the message in the progress dialog instead of a toast, and
     * finishLoading dismisses it.
     */
    @Override
    public void showToast(String msg) {
        setProgressMessage(msg);
        showProgressDialog();
    }

    /**
     * Appends the info row after the seven day views, once drawTimeslots has cleared and refilled
     * the container.
     */
    @Override
    public void addAdditionalInfo(String info) {
        DayStatusView status = new DayStatusView(getContext());
        status.setStatus(info);
        binding.container.addView(status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must exist before the presenter is built, because the presenter's constructor
        // calls setTitle and getTimeslotsContainer on this view.
        binding  = WorkingHoursSettingsScheduleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new WorkingHoursSettingsSchedulePresenter(this, getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The reset item first asks for confirmation. Only the dialog's click listener reloads the
        // server config, which then replaces the presenter's config through onConfigLoaded.
        if (item.getItemId() == R.id.menu_type) {
            DialogUtils2.showConfirmDialog(this, StringUtils.translate(StringDecoder.decode(-341795742126822L))
                , StringUtils.translate(StringDecoder.decode(-341920296178406L))
                , StringUtils.translate(StringDecoder.decode(-342019080426214L))
                , StringUtils.translate(StringDecoder.decode(-342049145197286L))
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.loadConfig();
                    }
                });

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs whenever the menu is prepared. It stores the item for setMenuTypeVisible, tints the
     * icon and applies the presenter's modified flag.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean val = super.onPrepareOptionsMenu(menu);

        menuTypeItem = menu.findItem(R.id.menu_type);
        menuTypeItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        if (presenter.isTimeslotModified()) {
            menuTypeItem.setVisible(true);
        } else {
            menuTypeItem.setVisible(false);
        }

        return val;
    }

    @Override
    public LinearLayout getTimeslotsContainer() {
        return binding.container;
    }

    @Override
    public void errorService(HappyException he) {
        handleError(he);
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
     * Returns the application context, which the presenter uses to build the model. Dialogs,
     * popups and day views use getActivity instead.
     */
    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    @Override
    public void setMenuTypeVisible(boolean show) {
        menuTypeItem.setVisible(show);
    }
}
