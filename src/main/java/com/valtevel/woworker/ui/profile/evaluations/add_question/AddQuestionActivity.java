/*
 * Screen for adding or editing a question. onCreate builds AddQuestionPresenterImpl with the
 * launching intent, and the presenter fills the title, fields and block spinner through the
 * AddQuestionView callbacks. The save button hands off to presenter.save, which either shows an
 * info dialog or calls returnResult. returnResult sends back the built question plus whether it is
 * new, then finishes. Back press asks the presenter for unsaved changes and shows a discard
 * confirmation only when there are some.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;

import app.binding.AddQuestionBinding;

import app.dialog.DialogUtils2;

import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;

import strings.StringDecoder;

public class AddQuestionActivity extends BaseActivity implements AddQuestionView {

    private AddQuestionPresenter presenter;
    /**
     * Assigned before the presenter is created, because the presenter's constructor already calls
     * view methods that use it.
     */
    private AddQuestionBinding binding;

    /**
     * Skips the dialog once the activity is finishing or destroyed, since its window can no longer
     * show one.
     */
    @Override
    public void showDialog(String title, String message) {
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils2.showInfoDialog(this, title, message);
        }
    }


    /**
     * Valid only after the presenter's setupBlockSpinner has set the adapter. The first item is
     * then the placeholder with id -1.
     */
    @Override
    public int getSelectedBlockId() {
        final PeriodBlock periodBlock = (PeriodBlock) getBlockSpinner().getSelectedItem();
        return periodBlock.getId();
    }

    /**
     * Called from inside the presenter's constructor, so it sets the toolbar as support action bar
     * itself. Masking with 0xffffff drops the alpha byte before formatting: 0xFF123456 becomes
     * 0x123456, which Color.parseColor reads back.
     */
    @Override
    public void setToolbarTitle(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(
                    Html.fromHtml(StringDecoder.decode(-275000410739430L) + title + StringDecoder.decode(-275099194987238L)));

            final Drawable upArrow = ResourcesCompat.getDrawable(
                    getResources(),
                    2131231101,
                    null
            );
            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            String background = String.format(StringDecoder.decode(-275133554725606L), ContextCompat.getColor(this, R.color.other_evaluations_1) & 0xffffff);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(background)));
            setStatusBarColor(getResources().getColor(R.color.other_evaluations_1));
        }
    }

    /**
     * Shows the message in the progress dialog rather than a toast; finishLoading dismisses it.
     */
    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }


    /**
     * buildQuestion reads the inputs at this moment; the caller receives result code 139 with
     * these two extras.
     */
    @Override
    public void returnResult() {
        Intent i = new Intent();
        i.putExtra(StringDecoder.decode(-275159324529382L),
                presenter.buildQuestion());
        i.putExtra(StringDecoder.decode(-275223749038822L),
                presenter.isNewQuestion());
        setResult(139, i);
        finish();
    }

    /**
     * Unchanged inputs close at once; otherwise the user must confirm discarding.
     */
    @Override
    public void onBackPressed() {
        if (presenter.hasChanges()) {
            confirmDiscard();
        } else {
            hideSoftKeyboard();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow setContentView, because the constructor immediately sets the toolbar title
        // and may fill the inputs and spinner.
        presenter = new AddQuestionPresenterImpl(this, getIntent());
        // The same hint string is used for both the title and description inputs.
        String hint = StringDecoder.decode(-274768482505446L) + StringUtils.translate(StringDecoder.decode(-274777072440038L)) + StringDecoder.decode(-274820022112998L);
        binding.titleInput.setHint(hint);
        binding.descriptionInput.setHint(hint);
        binding.saveButton.setColorButton(getResources().getColor(R.color.other_evaluations_1));
        binding.saveButton.setOnButtonClickListener(v -> onSaveClicked(v));
        binding.saveButton.setText(StringUtils.translate(StringDecoder.decode(-274828612047590L)));
    }

    /**
     * Calls super.onBackPressed directly to bypass this class's override, which would ask about
     * changes again.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        hideSoftKeyboard();
        super.onBackPressed();
    }

    @Override
    public void showFields() {
        binding.blockLabel.setVisibility(View.VISIBLE);
        binding.blockSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void setQuestionData(BlockQuestion question) {
        binding.titleInput.setText(question.getTitle());
        binding.descriptionInput.setText(question.getDescription());
    }

    /**
     * Builds the prompt from four translated strings; the passed listener routes to
     * onDiscardConfirmed.
     */
    private void confirmDiscard() {
        DialogInterface.OnClickListener discardListener = (dialog, which) -> onDiscardConfirmed(dialog, which);

        DialogUtils2.showConfirmDialog(this,
                StringUtils.translate(StringDecoder.decode(-274845791916774L)),
                StringUtils.translate(StringDecoder.decode(-274880151655142L)),
                StringUtils.translate(StringDecoder.decode(-274948871131878L)),
                StringUtils.translate(StringDecoder.decode(-274970345968358L)),
                discardListener);
    }

    private void onSaveClicked(View view) {
        presenter.save();
    }

    /**
     * Text is returned untrimmed, so whitespace-only input passes the presenter's empty check and
     * counts as a change.
     */
    @Override
    public String getQuestionTitle() {
        return binding.titleInput.getText().toString();
    }

    @Override
    public String getQuestionDescription() {
        return binding.descriptionInput.getText().toString();
    }

    @Override
    public Spinner getBlockSpinner() {
        return binding.blockSpinner;
    }

    @Override
    public void setSelectedPosition(int i) {
        binding.blockSpinner.setSelection(i);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    /**
     * Returns the application context, so views the presenter inflates with it use the
     * application's theme, not this activity's.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
