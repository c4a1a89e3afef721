/*
 * Screen for creating or following up a ticket, acting as the view half of a presenter pair.
 * onCreate builds a TicketViewModel from the launch intent and keeps it in the presenter field.
 * That object supplies the title, status, ticket type and action handler, and calls back through
 * the AddTicketView methods to show forms, dialogs, progress and errors. Both submit buttons run
 * the presenter's action handler. Status 3 selects a plain toolbar in the primary color, while any
 * other status fills the toolbar and status bar with the current color. Sent and cancelled tickets
 * finish the activity with distinct result codes.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.ActivityAddTicketBinding;
import app.dialog.DialogUtils2;
import app.form.FormView;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import options.OptionItem;

import java.util.ArrayList;

public class AddTicketActivity extends BaseActivity implements AddTicketView {

    private ActivityAddTicketBinding binding;

    /**
     * Typed as TicketView; the activity reads state from it and forwards user actions to it.
     */
    private TicketView presenter;

    /**
     * Accent color; it starts as the app's primary color and is replaced through setColor. The
     * toolbar picks it up on the next setToolbarTitle call, including the one in onResume.
     */
    private int color = AppUtils.primaryColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityAddTicketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new TicketViewModel(this, getIntent());

        setToolbarTitle(presenter.getTitle());
        updateButtons();

        // Both the empty-state action button and the submit button run the same action handler.
        binding.actionButton.setOnClick((view)->AddTicketActivity.this.onSubmitClick(view));
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onBackPressed() {

        // The presenter is notified after the activity's own back handling, then the back arrow is
        // retinted.
        super.onBackPressed();

        presenter.onBackPressedHandled();
        tintBackIcon();
    }


    private void onSubmitClick(View view) {
        presenter.getActionHandler().execute();
    }


    /**
     * Confirming resets the status to 0 and runs the action handler again, so the submit path is
     * retried in that state.
     */
    private void onDialogConfirm(DialogInterface dialogInterface, int which) {
        presenter.setStatus(0);
        presenter.getActionHandler().execute();
    }

    @Override
    public void showConfirmDialog(String message) {

        // The cast holds because getActivity returns this activity.
        DialogUtils2.showTwoButtonDialog(
                (BaseActivity) this.getActivity(),
                StringUtils.translate(strings.StringDecoder.decode(-386742574879462L)),
                message,
                StringUtils.translate(strings.StringDecoder.decode(-386776934617830L)),
                StringUtils.translate(strings.StringDecoder.decode(-386811294356198L)),
                (dialogInterface, which) -> onDialogConfirm(dialogInterface, which));
    }

    @Override
    public void showTicketInstructions(TypeTicket typeTicket) {

        // The dialog is skipped when the instructions are empty or null. A null typeTicket would
        // throw here; the menu path only shows the item when the type and its instructions exist.
        if (!TextUtils.isEmpty(typeTicket.getInstructions())) {
            DialogUtils2.showInfoDialog(this,
                    StringUtils.translate(strings.StringDecoder.decode(-386686740304614L)),
                    typeTicket.getInstructions());
        }
    }

    @Override
    public void showDialog(String title, String message) {

        // Prevents showing a dialog on a window that is closing or already gone, which would
        // throw.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils2.showMessageDialog(this, title, message);
        }
    }

    /**
     * Re-installs the toolbar as the action bar on each call, then styles the title, back arrow
     * and background according to status.
     */
    public void setToolbarTitle(String title) {

        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_back, null);

            if (backArrow != null) {

                // Only status 3 takes this branch; every other status, -1 included, gets the
                // colored toolbar.
                if (presenter.getStatus() != -1 &&
                        presenter.getStatus() == 3) {
                    actionBar.setTitle(title);
                    backArrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                } else {
                    // The title is wrapped in HTML markup before being set.
                    actionBar.setTitle(Html.fromHtml(
                            strings.StringDecoder.decode(-386527826514662L) + title + strings.StringDecoder.decode(-386626610762470L)));
                    backArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

                    String format = strings.StringDecoder.decode(-386660970500838L);
                    // Masking with 0xffffff drops the alpha byte before formatting, so 0xFF3366CC
                    // becomes 0x3366CC and the parsed color comes from the RGB part only.
                    String hexColor = String.format(format, (0xffffff & color));
                    ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(hexColor));
                    actionBar.setBackgroundDrawable(colorDrawable);

                    setStatusBarColor(color);
                }

                actionBar.setHomeAsUpIndicator(backArrow);
            }

            // Up navigation is enabled even when the back arrow drawable could not be loaded.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setElevation(0.0f);
        }
    }

    @Override
    public void showToast(String message) {

        // Despite the name, the message appears in the progress dialog rather than a toast;
        // finishLoading dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void setContentVisible(boolean visible) {

        // Shows either the form content or the empty state; the action button is visible only in
        // the empty state.
        if (visible) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
            binding.mainLayout.setBackgroundColor(getContext().getResources().getColor(R.color.colorWhite));
        } else {
            binding.contentLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.mainLayout.setBackgroundColor(getContext().getResources().getColor(R.color.layout_background));
        }
    }

    /**
     * Runs once from onCreate, so the button colors use the color value at that moment; a later
     * setColor does not recolor them here.
     */
    private void updateButtons() {

        binding.actionButton.setText(StringUtils.translate(strings.StringDecoder.decode(-386506351678182L)));

        if (presenter.getStatus() != -1 &&
                presenter.getStatus() == 3) {
            binding.actionButton.setColorButton(AppUtils.primaryColor);
            binding.submitButton.setTextColor(AppUtils.primaryColor);
        } else {
            binding.actionButton.setColorButton(color);
            binding.submitButton.setTextColor(color);
        }
    }

    @Override
    public void hideButtons() {
        binding.submitLayout.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_info, menu);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // The toolbar's up arrow behaves as the back key, so the same presenter notification and
        // retint steps run.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // After showing the instructions, the item still falls through to the superclass handler.
        if (itemId == R.id.menu_type) {
            showTicketInstructions(presenter.getTicketType());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        boolean retValue = super.onPrepareOptionsMenu(menu);

        MenuItem infoItem = menu.findItem(R.id.menu_type);
        // The item is hidden each time the menu is prepared, and shown only when the ticket type
        // has non-empty instructions.
        infoItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        infoItem.setVisible(false);

        if (presenter != null
                && presenter.getTicketType() != null
                && !TextUtils.isEmpty(presenter.getTicketType().getInstructions())) {
            infoItem.setVisible(true);
        }

        return retValue;

    }

    @Override
    public void onResume() {

        super.onResume();

        // Re-applied on every resume so that title, status and color changes made while away reach
        // the toolbar.
        setToolbarTitle(presenter.getTitle());
    }


    @Override
    public void onTicketSent() {

        tintBackIcon();

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTicketCancelled() {

        tintBackIcon();

        // 147 is a custom result code distinct from RESULT_OK and RESULT_CANCELED, so the caller
        // can tell a cancelled ticket apart.
        setResult(147);
        finish();
    }

    @Override
    public void errorService(HappyException happyError) {
        handleError(happyError);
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
        // Returns the application context, not this activity, so it suits resource lookups but not
        // dialogs.
        return getApplicationContext();
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        binding.submitButton.setEnabled(enabled);
    }

    @Override
    public void setSubmitText(String title) {
        binding.submitButton.setText(title);
    }



    @Override
    public void addContentView(FormView view) {
        // One form at a time: a later form replaces the one shown.
        binding.formContainer.removeAllViews();
        binding.formContainer.addView(view);
    }

    @Override
    public void showTypeChooser(ArrayList<OptionItem> items) {

        DialogUtils2.showOptionsDialog(
                this,
                StringUtils.translate(strings.StringDecoder.decode(-386841359127270L)),
                StringUtils.translate(strings.StringDecoder.decode(-386901488669414L)),
                strings.StringDecoder.decode(-387030337688294L),
                StringUtils.translate(strings.StringDecoder.decode(-387034632655590L)),
                AppUtils.primaryColor,
                items,
                selected -> AddTicketActivity.this.onUserSelected(selected));
    }

    /**
     * Only a UserInfo choice reaches the presenter; any other selection is ignored.
     */
    private void onUserSelected(Object selected) {
        if (selected instanceof UserInfo) {
            presenter.setUser((UserInfo)selected);
        }
    }

    @Override
    public void openExternalContent(String url) {

        Intent intent = new Intent(this, ExternalContentWebviewActivity.class);
        intent.putExtra(strings.StringDecoder.decode(-387064697426662L), url);
        // The presenter is told on every return from the web view, whatever the result code.
        activityLauncher.launchForResult(intent,(result)->AddTicketActivity.this.onResultReceived(result));

    }

    private void onResultReceived(ActivityResult result) {
        presenter.onResultReceived();
    }

    /**
     * Only editable tickets get their back arrow recolored to the primary color; others keep the
     * arrow chosen in setToolbarTitle.
     */
    private void tintBackIcon() {
        if (presenter.isEditable()) {
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_back, null);

                if (backArrow != null) {
                    backArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(backArrow);
                }
            }
        }
    }


}
