/*
 * Hosts a filter screen whose content and behaviour come from a handler chosen by the FilterType
 * extra in the launching intent. onCreate looks the handler up through HandlerRegistry, gives it
 * this activity as its view, has it restore state from the same extras bundle and start loading,
 * and then styles the toolbar according to whether the handler reports itself active. The
 * ProductsView callbacks add views into the container, label and colour the apply and clear
 * buttons, and show or hide progress. Those two buttons route to the handler's refresh and
 * onRetry. showTab ends the screen by returning a BaseResult to the caller as RESULT_OK.
 */
package com.valtevel.woworker.ui.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import awards.view.LoadingView;
import awards.view.ProductsView;
import handlers.BaseResult;
import handlers.FilterType;
import handlers.HandlerRegistry;
import strings.StringDecoder;
import app.binding.StoryView;
import app.util.StringUtils;

public class FilterActivity extends BaseActivity implements ProductsView {
    private StoryView binding;
    /**
     * Null when the intent has no extras or the registry has no handler for the type. onCreate
     * then skips all setup, and only refreshActionBarIcon checks for null, so every other method
     * needs a handler to have been found.
     */
    private LoadingView presenter;

    /**
     * Styling for an inactive handler. The title is HTML-wrapped translated text, the up indicator
     * is white, and the handler's getLayoutResId value is used as a colour int for both the status
     * bar and the toolbar background.
     */
    private void applyDefaultActionBar(ActionBar actionBar) {
        actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-322889296089830L)
                + StringUtils.translate(StringDecoder.decode(-322988080337638L))
                + StringDecoder.decode(-323073979683558L)));
        Drawable indicator = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
        if (indicator != null) {
            // SRC_ATOP paints the colour over the drawable's own pixels and keeps its alpha shape,
            // so the icon becomes a solid silhouette in that colour.
            indicator.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(indicator);
        }
        setStatusBarColor(presenter.getLayoutResId());
        actionBar.setBackgroundDrawable(new ColorDrawable(presenter.getLayoutResId()));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Re-applies the indicator tint (handler colour for the alternate bar, white otherwise) on
     * every resume; without it the indicator could show untinted after returning to this screen.
     */
    private void refreshActionBarIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable indicator = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (indicator != null) {
                // -1 as a colour int is 0xFFFFFFFF, which is opaque white and equal to Color.WHITE
                // used by the default styling.
                int tint = (presenter != null && presenter.isActive()) ? presenter.getLayoutResId() : -1;
                indicator.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(indicator);
            }
        }
    }

    /**
     * Must run after the binding has been set as the content view so that binding.toolbar exists.
     * It chooses between the alternate and default styling only once, from isActive at creation
     * time.
     */
    private void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (presenter.isActive()) {
                applyAltActionBar(actionBar);
            } else {
                applyDefaultActionBar(actionBar);
            }
        }
    }

    /**
     * Alternate styling leaves the toolbar background and status bar alone and tints only the up
     * indicator with the handler colour.
     */
    private void applyAltActionBar(ActionBar actionBar) {
        actionBar.setTitle(StringUtils.translate(StringDecoder.decode(-323108339421926L)));
        Drawable indicator = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
        if (indicator != null) {
            indicator.setColorFilter(presenter.getLayoutResId(), PorterDuff.Mode.SRC_ATOP);
        }
        actionBar.setHomeAsUpIndicator(indicator);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showTab(BaseResult result) {
        Bundle bundle = new Bundle();
        // BaseResult is stored with putSerializable, so the caller reads it back with
        // getSerializable under the same key.
        bundle.putSerializable(StringDecoder.decode(-323262958244582L), result);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Sets up the apply button: a translated label in the handler colour, and a click that calls
     * the handler's refresh.
     */
    @Override
    public void refreshList() {
        binding.applyButton.setText(StringUtils.translate(StringDecoder.decode(-323198533735142L)));
        binding.applyButton.setTextColor(presenter.getLayoutResId());
        binding.applyButton.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public void showToast(String message) {
        // The message appears in the base class progress dialog, not a toast, and finishLoading
        // dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    /**
     * Sets up the clear button: a translated label, the handler colour, and a click that calls the
     * handler's onRetry.
     */
    @Override
    public void dismissDialog() {
        binding.clearButton.setText(StringUtils.translate(StringDecoder.decode(-323138404192998L)));
        binding.clearButton.setColorButton(presenter.getLayoutResId());
        binding.clearButton.setButtonClickListener(this::onClearClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the handler is created, because setupActionBar and every
        // ProductsView callback read views from it.
        binding = StoryView.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // One extras bundle carries both the FilterType used to pick the handler and the
                // state the handler restores below.
                presenter = new HandlerRegistry().getHandler
                        ((FilterType) bundle.getSerializable
                                (StringDecoder.decode(-322867821253350L)));

                if (presenter != null) {
                    // The view is attached first, so the handler already holds it when
                    // restoreState and showLoading run.
                    presenter.setPresenter(this);
                    presenter.restoreState(bundle);
                    presenter.showLoading();

                    setupActionBar();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshActionBarIcon();
    }

    @Override
    public void showViews(ArrayList<View> views) {
        // Views are added in list order after any children the container already has. Nothing is
        // removed first, so calling this again adds the views a second time.
        for (View view:views) {
            binding.container.addView(view);
        }
    }

    private void onConfirmClicked(View view) {
        presenter.refresh();
    }

    private void onClearClicked(View view) {
        presenter.onRetry();
    }

    @Override
    public View findViewById2(int i) {
        return binding.container.findViewById(i);
    }

    @Override
    public void errorService(HappyException happyException) {
        handleError(happyException);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
