/*
 * Hosts the signature screen. onCreate inflates the layout, styles the collapsing header with a
 * two-color gradient and a translated title, then adds a SignatureFragment into the binding's
 * container. If the launching intent carries a particular extra, the fragment is added only after
 * the shared-element enter transition ends. Otherwise it is added directly on a fresh start. The
 * up arrow is tinted white on every resume; on back press it is retinted with
 * AppUtils.primaryColor, the scrims are cleared and the toolbar is hidden before finishing after
 * the transition.
 */
package com.valtevel.woworker.ui.profile.digital_sign;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;

import app.binding.ProcessListBinding;

import app.signature.SignatureFragment;

import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class DigitalSignActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any other method runs; every view access in this class goes
     * through it.
     */
    private ProcessListBinding binding;


    /**
     * Adds rather than replaces, so a new SignatureFragment goes into the container each time this
     * runs.
     */
    private void showSignatureFragment() {
        SignatureFragment fragment = SignatureFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(binding.container.getId(), fragment).commit();
    }


    /**
     * Undoes the header styling before leaving: the up arrow takes AppUtils.primaryColor, both
     * scrims turn transparent and the toolbar is hidden. Does nothing when there is no support
     * action bar.
     */
    private void resetToolbar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (upArrow != null) upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT);
            binding.collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
            binding.toolbar.setVisibility(View.GONE);
        }
    }


    /**
     * Needs binding assigned and the toolbar set as the support action bar first, as onCreate
     * does. The header background must already be a GradientDrawable or the cast throws
     * ClassCastException. The gradient runs bottom-left to top-right, and both scrims reuse its
     * first color.
     */
    private void setupHeader() {
        final String titleKey = StringDecoder.decode(-295590483956454L);
        final String decodedTitle = StringUtils.translate(titleKey);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final GradientDrawable background = (GradientDrawable) binding.header.getBackground();
        background.setOrientation(GradientDrawable.Orientation.BL_TR);
        background.setColors(new int[]{getResources().getColor(R.color.profile_signature_1), getResources().getColor(R.color.profile_signature_2)});

        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        binding.collapsingToolbar.setStatusBarScrimColor(getResources().getColor(R.color.profile_signature_1));
        binding.collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.profile_signature_1));

        binding.collapsingToolbar.setTitle(decodedTitle);
        resetStatusBarColor();
    }


    /**
     * SRC_ATOP paints white only where the up-arrow drawable is opaque, keeping its shape.
     */
    public void setWhiteNavigationIcon() {
        if (getSupportActionBar() != null) {
            final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (upArrow != null) upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }


    /**
     * After resetToolbar, supportFinishAfterTransition lets a shared-element return transition
     * play when one was set up.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resetToolbar();
        supportFinishAfterTransition();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting after content is
        // added throws AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = ProcessListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        setupHeader();

        // Only the presence of this extra matters, not its value; it chooses between waiting for
        // the transition and adding the fragment at once.
        final String originTransition = StringDecoder.decode(-295526059447014L);

        if (getIntent().hasExtra(originTransition)) {
            // The listener goes on the window's shared-element enter transition, which must be
            // non-null here.
            final Transition sharedTransition = getWindow().getSharedElementEnterTransition();

            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Add the fragment only once the shared element transition has finished
                    new Handler(Looper.getMainLooper()).postDelayed(() -> addFragment(), 1L);
                    // Removing the listener inside its own callback stops it from firing again if
                    // the same transition object runs later.
                    sharedTransition.removeListener(this);
                }

                private void addFragment() {
                    showSignatureFragment();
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
            // Skipped after recreation because the FragmentManager restores the fragment that was
            // already added.
            showSignatureFragment();
        }
    }

    /**
     * Restores the white up arrow on every resume, including after resetToolbar has retinted it.
     */
    @Override
    public void onResume() {
        super.onResume();
        setWhiteNavigationIcon();
    }
}
