/*
 * Acts as the view for a process-detail presenter that it builds with itself and seeds from the
 * intent extras. The presenter drives the action list, progress dialog, status dialog and errors
 * through the ProcessDetailView callbacks. onCreate restores state and calls the presenter's
 * showLoading before setting up the toolbar. Every onResume reapplies the Up tint and calls
 * loadProcess, so the process loads again each time the screen returns. Activities started through
 * startActivityFromIntent report back to handleResult, which reacts only to result code 105.
 */
package com.valtevel.woworker.ui.wall.process.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.process.ProcessActionsAdapter;
import app.process.ProcessDetailPresenter;
import app.process.ProcessDetailView;
import app.process.ProcessLoadCallback;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;

import app.binding.ProcessDetailBinding;

import app.util.StringUtils;

import strings.StringDecoder;

import app.dialog.DialogUtils2;

public class ProcessDetailActivity extends BaseActivity implements ProcessDetailView {

    private ProcessDetailBinding binding;

    /**
     * Typed as the callback interface, which is enough for the restoreState, showLoading and
     * loadProcess calls here.
     */
    private ProcessLoadCallback presenter;

    private void applyHomeIcon() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131231101, null);

            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
        }
    }

    /**
     * For result code 105, decoded defaults are replaced by extras when data and extras exist. A
     * missing key gives null, and empty values fall back to localized strings. E.g. extras holding
     * only a message keep that message but get the localized title.
     */
    private void handleResult(ActivityResult result) {
        int resultCode = result.getResultCode();

        if (resultCode == 105) {
            String title = StringDecoder.decode(-443522042532582L);
            String message = StringDecoder.decode(-443526337499878L);

            if (result.getData() != null && result.getData().getExtras() != null) {
                title = result.getData().getExtras().getString(StringDecoder.decode(-443530632467174L));
                message = result.getData().getExtras().getString(StringDecoder.decode(-443564992205542L));
            }

            if (TextUtils.isEmpty(title)) {
                title = StringUtils.getString(StringDecoder.decode(-443607941878502L));
            }

            if (TextUtils.isEmpty(message)) {
                message = StringUtils.getString(StringDecoder.decode(-443663776453350L));
            }

            // getActivity returns this activity, so the cast to BaseActivity holds.
            DialogUtils2.showDialog((BaseActivity) getActivity(),
                    message, title,
                    StringUtils.getString(StringDecoder.decode(-443732495930086L)),
                    AppUtils.primaryColor, null);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar toolbar = getSupportActionBar();

        if (toolbar != null) {
            toolbar.setTitle(StringUtils.getString(StringDecoder.decode(-443461912990438L)));

            toolbar.setHomeButtonEnabled(true);
            toolbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setAdapter(ProcessActionsAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showActionStatus(String title, String message, int processId) {
        DialogUtils2.showNumberDialog(this, title, message,
                String.valueOf(processId),
                StringUtils.getString(StringDecoder.decode(-443779740570342L)),
                AppUtils.primaryColor,
                null, true);
    }

    @Override
    public void startActivityFromIntent(Intent intent) {
        if (intent != null) {
            // Null intents are ignored; the launched activity's result comes back to handleResult.
            activityLauncher.launch(intent, this::handleResult);
        }
    }

    @Override
    public void showToast(String type) {
        setProgressMessage(type);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProcessDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new ProcessDetailPresenter(this);

        if (getIntent() != null) {
            // The extras bundle is passed as is, even if the intent carries none.
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.showLoading();

        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();

        applyHomeIcon();
        presenter.loadProcess();
    }
}
