/*
 * Shows the settings for one area: the area passed in the launching intent is given to a
 * CompanyAreaFragment placed in the container. The toolbar gets a localized title and an up
 * indicator tinted with AppUtils.primaryColor. onResume applies the tint again, using the color
 * value current at that time.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;

import app.area3.CompanyAreaFragment;

import app.binding.ActivityNotificationsBinding;

import app.util.StringUtils;

import strings.StringDecoder;

public class SettingsGroupActivity extends BaseActivity {

    private ActivityNotificationsBinding binding;
    private CompanyArea area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();

        setupGroupToolbar();

        // getSerializableExtra returns null when the extra is missing, and that null is passed to
        // the fragment unchanged.
        area = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(-241924867592934L));

        CompanyAreaFragment fragment = CompanyAreaFragment.newInstance(area, null);
        // After recreation the fragment manager restores the earlier fragment, so the add runs
        // only when savedInstanceState is null, which keeps a second copy out of the container.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

    private void setupGroupToolbar(){
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setTitle(StringUtils.localize(StringDecoder.decode(-241946342429414L)));
            Drawable drawable = getResources().getDrawable(2131231101);
            drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Zero elevation removes the toolbar's shadow.
            actionBar.setElevation(0.0F);
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null){
            // The tint is reapplied on every resume, reading AppUtils.primaryColor at that moment.
            Drawable drawable = getResources().getDrawable(2131231101);
            drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
        }
    }
}
