/*
 * Shows the gallery picker screen. It reads image and video limits and camera and location flags
 * from its intent, styles the toolbar with the app's primary color and a white back arrow, and
 * pages the content through a GalleryPagerAdapter. The tab count given to the adapter comes from
 * the two flags, while the tab bar always receives two tabs. A ViewPager listener keeps the
 * selected tab in step with swipes, and a tab listener moves the pager on taps.
 */
package com.valtevel.woworker.customviews.attach.gallery;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.euromaster.myeuromaster.R;
import com.google.android.material.tabs.TabLayout;

import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;

import app.binding.GalleryPickerBinding;

import strings.StringDecoder;

import app.util.StringUtils;

import ui.gallery.GalleryPagerAdapter;

public class GalleryPickerActivity extends BaseActivity {
    private int imageLimit;
    private int videoLimit;
    private boolean showCamera;
    private boolean showLocation = false;
    /**
     * Gains one for each of the camera and location flags, so it ends at 0, 1 or 2, and it is
     * passed to the adapter.
     */
    private int tabCount = 0;

    /**
     * Tints the back drawable white and sets it as the up indicator. It does nothing if there is
     * no action bar or the drawable fails to load.
     */
    public void updateNavigationIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow =
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_new_back_2, null);
            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reapplies the white up indicator after the default back handling.
        super.onBackPressed();
        updateNavigationIcon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GalleryPickerBinding binding = GalleryPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Missing extras give limits of 0 and false flags, which leaves tabCount at 0.
        imageLimit = getIntent().getIntExtra(StringDecoder.decode(-192141901664998L), 0);
        videoLimit = getIntent().getIntExtra(StringDecoder.decode(-192189146305254L), 0);
        showCamera = getIntent().getBooleanExtra(StringDecoder.decode(-192236390945510L), false);
        showLocation = getIntent().getBooleanExtra(StringDecoder.decode(-192287930553062L), false);

        // For example, showCamera true and showLocation false gives tabCount 1, which hides the
        // tab bar further down.
        if (showCamera) {
            tabCount++;
        }

        if (showLocation) {
            tabCount++;
        }

        this.setStatusBarColor(AppUtils.primaryColor);
        Toolbar toolbar = binding.toolbar;

        // Cambia el color del texto de la barra de acción
        toolbar.setTitleTextColor(Color.WHITE);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Same white back-arrow setup as updateNavigationIcon, plus the translated title, the
        // primary-color background, the up display and a small elevation.
        if (actionBar != null) {
            actionBar.setTitle(StringUtils.translate(StringDecoder.decode(-192339470160614L)));
            actionBar.setBackgroundDrawable(new ColorDrawable((AppUtils.primaryColor)));
            // Cambia el color del ícono de volver a blanco
            Drawable upArrow =
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_new_back_2, null);
            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setElevation(1.0f);
        }

        TabLayout tabLayout = binding.tabLayout;
        // Two tabs are added whatever tabCount is. The unselected text color is parsed from a
        // StringDecoder value, and the selected color is the primary color.
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.translate(StringDecoder.decode(-192373829898982L))));
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.translate(StringDecoder.decode(-192403894670054L))));
        tabLayout.setSelectedTabIndicatorColor(AppUtils.primaryColor);
        tabLayout.setTabTextColors(Color.parseColor(StringDecoder.decode(-192433959441126L)), AppUtils.primaryColor);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // A single tab needs no tab bar
        if (tabCount == 1) {
            tabLayout.setVisibility(View.GONE);
        }

        // The pager and tabs are linked both ways: page changes update the selected tab through
        // TabLayoutOnPageChangeListener, and selecting a tab sets the pager's current item.
        // Unselect and reselect do nothing.
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager(), tabCount, imageLimit, videoLimit, showCamera, showLocation));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

}
