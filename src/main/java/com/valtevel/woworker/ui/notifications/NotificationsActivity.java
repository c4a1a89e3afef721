/*
 * Shows a toolbar with a translated title and a tinted up arrow, and adds the alerts fragment to
 * the container only on first creation. After recreation the fragment manager restores that
 * fragment. As a ResultListener, the activity turns a result code of 149 that carries a non-empty
 * string extra into an alert dialog with a translated title.
 */
package com.valtevel.woworker.ui.notifications;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.ui.alerts.AlertsFragment;
import app.base.BaseActivity;
import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.AppUtils;
import app.binding.ActivityNotificationsBinding;
import strings.StringDecoder;
import app.dialog.DialogUtils2;
import app.whatsup.survey.ResultListener;
import app.util.StringUtils;

/**
 * Activity that hosts the alerts fragment.
 */
public class NotificationsActivity extends BaseActivity implements ResultListener {

    private ActivityNotificationsBinding binding;

    /**
     * Must run after setContentView, because binding.toolbar only exists once the layout is
     * inflated.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Zero elevation removes the action bar shadow.
            actionBar.setElevation(0.0F);
            actionBar.setTitle(StringUtils.translate(StringDecoder.decode(-351145885930214L)));
            // The drawable resource is tinted with the app primary colour; if it cannot be loaded,
            // the default up indicator stays.
            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), 2131231101, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResult(int resultCode, Intent intent) {
        // Any other code, or a null intent, is ignored.
        if (resultCode == 149 && intent != null) {
            String message = intent.getStringExtra(StringDecoder.decode(-351206015472358L));
            // A missing or empty message shows no dialog.
            if (!TextUtils.isEmpty(message)) {
                DialogUtils2.showAlert(this, StringUtils.translate(StringDecoder.decode(-351270439981798L)), message);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        if (savedInstanceState == null) {
            AlertsFragment fragment = AlertsFragment.newInstance();
            // The fragment is added into the container view only on first creation.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
}
