/*
 * Shows one toggle item per content group and sends each item's tap to the presenter as that
 * item's group plus its current active state. The presenter is created last in onCreate because
 * its constructor at once calls clearGroups and addGroupItem with cached groups, so the binding
 * and toolbar must already exist. Progress is shown as a dialog: showToast sets the message and
 * opens the dialog, and finishLoading dismisses it.
 */
package com.valtevel.woworker.ui.settings.content_home;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;

import app.binding.ActivityContentHomeBinding;

import app.util.StringUtils;

import strings.StringDecoder;

import widgets.ContentHomeItemView;

public class ContentHomeActivity extends BaseActivity implements ContentHomeView {

    private ActivityContentHomeBinding binding;
    private ContentHomePresenter presenter;
    private boolean extraFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityContentHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Boolean intent extra, false when absent; it picks the toolbar style used in
        // setupToolbar.
        extraFlag = getIntent().getBooleanExtra(StringDecoder.decode(-234022127768294L), false);

        setupToolbar();

        presenter = new ContentHomePresenter(this);
    }

    private void setupToolbar() {
        setToolbar(binding.toolbar);
        if (getSupportActionBar() != null) {
            // True gives a translated title tinted with the app's primary colour; false gives a
            // plain translated title.
            if (extraFlag) {
                showTitleWithColor(
                        StringUtils.translate(StringDecoder.decode(-234090847245030L)),
                        AppUtils.primaryColor);
            } else {
                setToolbarTitle(
                        StringUtils.translate(StringDecoder.decode(-234146681819878L)));
            }
        }
    }

    @Override
    public void addGroupItem(GroupContentHome group) {
        // The listener reads the group and isActive from the tapped view at click time, so the
        // presenter gets the state the item shows after the tap.
        ContentHomeItemView view = new ContentHomeItemView(getContext(), group, v -> {
            ContentHomeItemView itemView = (ContentHomeItemView) v;
            presenter.toggleGroup(itemView.getGroup(), itemView.isActive());
        });
        binding.groupsLayout.addView(view);
    }

    @Override
    public void clearGroups() {
        // Cleared before every redraw so a later load replaces the items instead of appending
        // duplicates.
        binding.groupsLayout.removeAllViews();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getContext() {
        // The application context is what the model uses for storage, the session and device info.
        return getApplicationContext();
    }
}
