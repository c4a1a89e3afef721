/*
 * Hosts the note editing screen. It inflates the layout through a view binding, creates the screen
 * presenter from the launch intent, and implements AddNotesView. Those view methods set the
 * toolbar colour and title, fill or read the notes text, show or end a progress dialog, lock the
 * input and post a result with code 152. The save menu item and the back key hand control to the
 * presenter. Pressing back with unsaved changes first asks whether to save or discard.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketResponse;

import app.base.BaseActivity;

import app.util.StringUtils;

import app.dialog.DialogUtils2;

import app.binding.AddNotesBinding;

import strings.StringDecoder;

public class AddNotesActivity
        extends
        BaseActivity
        implements
        AddNotesView {

    /**
     * Set in onCreate; the menu and back handlers use it and so assume onCreate has run.
     */
    private com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes.AddNotesCallback presenter;
    private MenuItem saveMenuItem;
    /**
     * Starts as the app's primary colour; setColor overrides it and setTitle reads it, so setColor
     * must come first for a custom colour to reach the toolbar.
     */
    private int color;

    private AddNotesBinding binding;

    public AddNotesActivity() {
        color = AppUtils.primaryColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddNotesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The binding is set before the presenter is built, so any view method the presenter calls
        // already has the layout.
        presenter = new AddNotesScreenPresenter(this, getIntent());

        Typeface font = Typeface.createFromAsset(getAssets(), StringDecoder.decode(-285063519113958L));
        binding.notesInput.setTypeface(font);
        binding.notesInput.setHint(StringUtils.translate(StringDecoder.decode(-285127943623398L)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_icon) {
            // Save goes to the presenter, and super still runs for every item.
            presenter.saveNotes();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // saveMenuItem is set again each time the menu is prepared; clearNotesError uses it and so
        // must not run before the menu is first prepared.
        saveMenuItem = menu.findItem(R.id.save_icon);
        saveMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        // validateNotes runs on every menu preparation, including the ones triggered by
        // invalidateOptionsMenu.
        presenter.validateNotes();
        return result;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setTitle(String title) {

        // The toolbar is installed before the action bar is read; with no action bar nothing below
        // runs, the status bar colour included.
        setToolbar(binding.toolbar);

        ActionBar actionBar = getActionBarCompat();
        if (actionBar != null) {
            // replacePlaceholder fills the title into the translated template, and the result is
            // wrapped between two fixed strings before being parsed as HTML.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-285200958067430L) + AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-285299742315238L)), title) + StringDecoder.decode(-285351281922790L)));

            // The up arrow is tinted white only when the drawable loads.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            // Masking with 0xffffff keeps only the red, green and blue bytes before formatting, so
            // 0xFF2196F3 becomes 0x2196F3.
            String colorHex = String.format(StringDecoder.decode(-285385641661158L), color & 0xffffff);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorHex)));
            setStatusBarColor(color);
        }
    }

    @Override
    public void showToast(String message) {
        // The message is shown in a progress dialog, not a toast; finishLoading dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void returnResult(TicketResponse response, LevelTicket level) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(-285518785647334L), response);
        intent.putExtra(StringDecoder.decode(-285608979960550L), level);
        // Sets result code 152 with the ticket response and level; the activity itself stays open.
        setResult(152, intent);
    }

    @Override
    public void clearNotesError() {
        // Hides the keyboard, greys the container and text, disables the input and hides the save
        // item.
        hideSoftKeyboard();

        binding.container.setBackgroundColor(getResources().getColor(R.color.Grey_200));
        binding.notesInput.setTextColor(getResources().getColor(R.color.Grey_500));
        binding.notesInput.setEnabled(false);

        saveMenuItem.setVisible(false);
        invalidateOptionsMenu();
    }

    @Override
    public String getNotes() {
        return binding.notesInput.getText().toString();
    }

    @Override
    public void setNotes(String notes) {
        binding.notesInput.setText(notes);
    }

    @Override
    public void showNotesError(String error) {
        binding.notesInput.setHint(error);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity.
        return getApplicationContext();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes the dialog's first handler saves and its second discards and
        // leaves; with none, the discard path runs at once. super.onBackPressed is not called, so
        // finish is the only way this handler leaves the screen.
        if (presenter.hasUnsavedChanges()) {
            DialogUtils2.showConfirmDialog(
                    this,
                    StringDecoder.decode(-285411411464934L),
                    StringUtils.translate(StringDecoder.decode(-285415706432230L)),
                    StringUtils.translate(StringDecoder.decode(-285475835974374L)),
                    StringUtils.translate(StringDecoder.decode(-285497310810854L)),
                    this::onSaveConfirmed,
                    this::discardAndExit
            );
        } else {
            presenter.openLevelsScreen();
            hideSoftKeyboard();
            finish();
        }
    }

    private void onSaveConfirmed(DialogInterface dialogInterface, int i) {
        presenter.saveNotes();
    }

    private void discardAndExit(DialogInterface dialogInterface, int i) {
        presenter.openLevelsScreen();
        hideSoftKeyboard();
        finish();
    }
}
