/*
 * Working-hours settings screen with a notification switch kept in encrypted preferences, buttons
 * for schedule, support ticket and introduction, and a server-loaded notification option. onCreate
 * reads the fromIntroduction extra and creates a SettingsPresenter, which starts loading right
 * away, then colors and wires the views. The loaded type arrives in showNotificationType, which
 * builds a NotificationOptionView unless the screen came from the introduction. Changes in that
 * view reach onOptionChanged, which saves through the presenter. The toolbar is rebuilt on every
 * resume.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule.WorkingHoursSettingsScheduleActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;

import app.binding.WorkingHoursSettingsBinding;

import notifications.NotificationOptionListener;
import notifications.NotificationOptionView;

import app.prefs.EncryptedPrefs;

import strings.StringDecoder;

import app.util.StringUtils;

public class WorkingHoursSettingsActivity extends BaseActivity implements SettingsView, NotificationOptionListener {

    /**
     * Stays false when the intent carries no extras.
     */
    private boolean fromIntroduction;
    private SettingsListener presenter;
    private WorkingHoursSettingsBinding binding;

    private void setupSwitch() {
        // mutate gives this progress bar its own drawable copy, so the color filter does not tint
        // other users of the same resource.
        Drawable thumb = binding.progressBar.getIndeterminateDrawable().mutate();
        thumb.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_IN);
        binding.progressBar.setIndeterminateDrawable(thumb);

        // The stored flag has inverted sense: true leaves the switch unchecked and gray, false
        // checks it and tints it with the primary color.
        if (EncryptedPrefs.getBoolean(getContext(), StringDecoder.decode(-342921023558374L))) {
            binding.notifySwitch.setCheckedSilently(false, false);
            AppUtils.tintSwitch(binding.notifySwitch, Color.GRAY);
        } else {
            binding.notifySwitch.setCheckedSilently(true, false);
            AppUtils.tintSwitch(binding.notifySwitch, AppUtils.primaryColor);
        }
    }

    private void applyTextColors() {
        binding.notificationsTitle.setTextColor(AppUtils.primaryColor);
        binding.supportTitle.setTextColor(AppUtils.primaryColor);
        binding.scheduleTitle.setTextColor(AppUtils.primaryColor);
    }

    private void setupListeners() {
        binding.notifySwitch.setOnCheckedChangeListener(this.notifyOptionChangeListener);
        binding.scheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WorkingHoursSettingsActivity.this, WorkingHoursSettingsScheduleActivity.class));
            }
        });
        binding.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkingHoursSettingsActivity.this, AddTicketActivity.class);
                // The ticket screen receives an int code and the primary color as extras.
                intent.putExtra(StringDecoder.decode(-341198741672678L), 3);
                intent.putExtra(StringDecoder.decode(-341220216509158L), AppUtils.primaryColor);
                startActivity(intent);
            }
        });
        binding.introductionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkingHoursSettingsActivity.this, WorkingHoursIntroductionActivity.class);
                // The introduction activity passes its intent extras to its presenter's
                // restoreState.
                intent.putExtra(StringDecoder.decode(-341319000756966L), true);
                startActivity(intent);
            }
        });
    }

    /**
     * Writes the inverted sense that setupSwitch reads: checked stores false, unchecked stores
     * true. The switch tint follows the new state.
     */
    private final CompoundButton.OnCheckedChangeListener notifyOptionChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                EncryptedPrefs.putBoolean(getContext(), StringDecoder.decode(-340906683896550L), false);
                AppUtils.tintSwitch(binding.notifySwitch, AppUtils.primaryColor);
            } else {
                EncryptedPrefs.putBoolean(getContext(), StringDecoder.decode(-341052712784614L), true);
                AppUtils.tintSwitch(binding.notifySwitch, Color.GRAY);
            }
        }
    };

    /**
     * Shows the introduction button only when a stored boolean is true. It is read once, in
     * onCreate.
     */
    public void updateScheduleVisibility() {

        final boolean showSchedules = EncryptedPrefs.getBoolean(this, StringDecoder.decode(-342800764474086L));
        if (showSchedules) {

            binding.introductionButton.setVisibility(View.VISIBLE);
        } else {

            binding.introductionButton.setVisibility(View.GONE);
        }
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringUtils.translate(StringDecoder.decode(-343067052446438L)));

            Drawable upArrow = getResources().getDrawable(R.drawable.action_back);
            upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Elevation 0 removes the action bar shadow. This whole setup runs again on every
            // resume.
            actionBar.setElevation(0.0F);
        }
    }

    @Override
    public void showToast(String message) {
        // Loading messages appear in a progress dialog, which finishLoading dismisses.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WorkingHoursSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromIntroduction = extras.getBoolean(StringDecoder.decode(-342740634931942L));
        }

        // Constructing the presenter starts the settings load immediately.
        presenter = new SettingsPresenter(this, getIntent());

        applyTextColors();
        updateScheduleVisibility();
        setupListeners();
        setupSwitch();
    }

    @Override
    public void onResume() {
        super.onResume();

        setupToolbar();
    }

    @Override
    public void showNotificationType(NotificationType notificationType) {

        // The placeholder is hidden in both cases, but the option view is built only when not
        // opened from the introduction.
        binding.placeholderView.setVisibility(View.GONE);
        if (!fromIntroduction) {
            binding.optionsContainer.setVisibility(View.VISIBLE);

            // Cleared first, so a repeated load replaces the option view instead of stacking
            // another one.
            binding.optionsContainer.removeAllViews();
            final NotificationOptionView optionView = new NotificationOptionView(this, notificationType);
            optionView.setOnCheckedChanged(this);
            optionView.render();
            binding.optionsContainer.addView(optionView);
        }
    }

    /**
     * Both type callbacks are empty on this screen.
     */
    @Override
    public void showTypes(NotificationType general, NotificationType company, NotificationType category, NotificationType type) {

    }

    @Override
    public void updateTypes(NotificationType general, NotificationType company, NotificationType category, NotificationType type) {

    }

    @Override
    public void onOptionChanged(NotificationType notificationType, boolean isActionActive, int notifyOption, String disableCode) {
        // Goes through the presenter to the repository's save. The settings it returns come back
        // through showNotificationType and re-render the option.
        presenter.saveSettings(notificationType, isActionActive, notifyOption, disableCode);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getContext() {
        // Application context, not the activity.
        return getApplicationContext();
    }
}
