/*
 * Shows settings under a collapsing toolbar and adds a SettingsFragment to its container, either
 * right away or once a shared-element enter transition ends. applyToolbarStyle paints a
 * primary-color gradient with a white arrow and white titles. resetToolbarStyle clears the scrims
 * and hides the toolbar before the activity leaves through back or home, so the exit transition
 * runs on the plain style. onCreate must request content transitions before setContentView. It
 * must also install the support action bar before applyToolbarStyle, which reads that bar.
 */
package com.valtevel.woworker.ui.settings;

import static strings.StringDecoder.decode;
import static app.util.StringUtils.localize;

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

import app.base.BaseActivity;
import app.binding.SettingsBinding;
import app.settings.SettingsFragment;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.AppUtils;

public class SettingsActivity extends BaseActivity {

    private SettingsBinding binding;

    private void resetToolbarStyle() {
        Drawable upArrow = getResources().getDrawable(2131231101);
        // The arrow is tinted back to the primary color, the reverse of the white used in
        // applyToolbarStyle.
        upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // Color 0 is fully transparent, which removes both scrims.
        binding.collapsingToolbar.setStatusBarScrimColor(0);
        binding.collapsingToolbar.setContentScrimColor(0);
        binding.toolbar.setVisibility(View.GONE);
    }

    public void applyToolbarStyle() {
        Drawable upArrow = getResources().getDrawable(2131231101);
        // 0xFFFFFFFF is opaque white.
        upArrow.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The container's background must be a GradientDrawable, or the cast throws
        // ClassCastException.
        GradientDrawable gradient = (GradientDrawable) binding.container.getBackground();
        gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
        int color = AppUtils.primaryColor;
        // The second stop is the primary color at alpha 150 of 255, so the gradient runs from
        // solid at bottom-left to partly see-through at top-right.
        gradient.setColors(new int[]{color, androidx.core.graphics.ColorUtils.setAlphaComponent(color, 150)});
        binding.collapsingToolbar.setCollapsedTitleTextColor(0xFFFFFFFF);
        binding.collapsingToolbar.setExpandedTitleColor(0xFFFFFFFF);

        // When collapsed, the toolbar and the status bar show solid primary color.
        binding.collapsingToolbar.setStatusBarScrimColor(color);
        binding.collapsingToolbar.setContentScrimColor(color);
        binding.collapsingToolbar.setTitle(localize(decode(-227979108782822L)));

        resetStatusBarColor();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The toolbar style is reset before the finish-after-transition call.
        resetToolbarStyle();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        applyToolbarStyle();

        // When this extra is present, the fragment waits for the shared-element enter transition
        // to finish.
        if (getIntent().hasExtra(decode(-227914684273382L))) {
            final Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                private void showSettingsFragment() {
                    SettingsFragment fragment = SettingsFragment.newInstance();
                    getSupportFragmentManager().beginTransaction().add(R.id.settings_container, fragment).commit();
                }

                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Posting to the main looper with a 1 ms delay runs the add after this
                    // callback returns.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> showSettingsFragment(), 1);
                    // The listener removes itself, so the fragment is added once for this
                    // transition.
                    sharedTransition.removeListener(this);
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
        } else if (savedInstanceState == null) {
            SettingsFragment fragment = SettingsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.settings_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home resets the style and finishes with the exit transition; returning true consumes the
        // event.
        if (item.getItemId() == android.R.id.home) {
            resetToolbarStyle();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void updateTitle() {
        // Sets a different decoded, localized title from the one applyToolbarStyle uses.
        binding.collapsingToolbar.setTitle(localize(decode(-228017763488486L)));
    }
}
