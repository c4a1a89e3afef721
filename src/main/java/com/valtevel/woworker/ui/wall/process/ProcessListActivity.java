/*
 * Shows a process list fragment under a collapsing toolbar drawn in the app's primary color. When
 * started with a given extra, the fragment is added only after the shared-element enter transition
 * ends. Otherwise it is added on first creation and left to the fragment manager on recreation.
 * Back and Up both reset the toolbar's scrims and hide it, then finish through the return
 * transition. Each onResume tints the Up icon white.
 */
package com.valtevel.woworker.ui.wall.process;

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

import androidx.core.graphics.ColorUtils;

import processes.ProcessListFragment;

import app.base.BaseActivity;

import app.binding.ProcessListBinding;

import app.util.StringUtils;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

public class ProcessListActivity extends BaseActivity {

    private ProcessListBinding binding;

    /**
     * Must run after the binding is inflated, because it reads the toolbar and header background
     * from it.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The header background has to be a GradientDrawable for this cast. It is drawn
            // bottom-left to top-right from opaque primary to primary at alpha 150 of 255.
            GradientDrawable drawable = (GradientDrawable) binding.headerBackground.getBackground();
            drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            int[] colors = {AppUtils.primaryColor, ColorUtils.setAlphaComponent(AppUtils.primaryColor, 150)};
            drawable.setColors(colors);

            binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
            binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);

            // Both scrims use the primary color so the collapsed bar and status bar match the
            // gradient.
            binding.collapsingToolbar.setStatusBarScrimColor(AppUtils.primaryColor);
            binding.collapsingToolbar.setContentScrimColor(AppUtils.primaryColor);

            String title = StringUtils.getString(StringDecoder.decode(-442121883194086L));
            binding.collapsingToolbar.setTitle(title);

            resetStatusBarColor();
        }
    }

    /**
     * Adds a new fragment on every call; onCreate limits calls to once after the transition or
     * once on a fresh start.
     */
    private void openProcessFragment() {
        String type = StringDecoder.decode(-442117588226790L);
        ProcessListFragment process = ProcessListFragment.newInstance(type);
        getSupportFragmentManager().beginTransaction().add(binding.container.getId(), process).commit();
    }

    @Override
    public void onBackPressed() {
        // The default back runs first, then the toolbar is reset and the activity finishes through
        // its transition.
        super.onBackPressed();

        resetCollapsingToolbar();

        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions must be requested before setContentView; requesting them later
        // throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ProcessListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        // With this extra present the list waits for the shared-element animation to finish before
        // any fragment is added.
        if (getIntent().hasExtra(StringDecoder.decode(-442053163717350L))) {
            Transition transition = getWindow().getSharedElementEnterTransition();
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition startedTransition) {

                }

                @Override
                public void onTransitionEnd(Transition endedTransition) {
                    // Posting with a 1 ms delay on the main looper defers the fragment transaction
                    // until after this transition callback returns.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openProcessFragment();
                        }
                    }, 1);

                    // Removing the listener makes this run once, so a later transition cannot add
                    // a second fragment.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition cancelledTransition) {

                }

                @Override
                public void onTransitionPause(Transition pausedTransition) {

                }

                @Override
                public void onTransitionResume(Transition resumedTransition) {

                }
            });
        } else if (savedInstanceState == null) {
            openProcessFragment();
        }
    }

    /**
     * Prepares the screen for leaving: Up icon back to primary tint, transparent scrims and the
     * toolbar hidden.
     */
    private void resetCollapsingToolbar() {
        Drawable drawable = getResources().getDrawable(2131231101);
        drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(drawable);

        binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT);
        binding.collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);

        binding.toolbar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up does what back does but skips the default back handling, and returns true to consume
        // the item.
        if (id == android.R.id.home) {
            resetCollapsingToolbar();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on each resume, undoing the primary tint that resetCollapsingToolbar applies when
     * leaving.
     */
    public void applyWhiteHomeIcon() {
        if (getSupportActionBar() != null) {
            Drawable drawable = this.getResources().getDrawable(2131231101);
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        applyWhiteHomeIcon();
    }
}
