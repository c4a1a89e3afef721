package com.valtevel.woworker.ui.legal;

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
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.LegalBinding;
import app.dialog.DialogUtils2;
import app.legal.LegalDetailView;
import app.legal.LegalPresenter;
import app.response.UserSession;
import app.session2.SessionMode;
import story.AttachmentListener;
import story.AttachmentView;
import strings.StringDecoder;
import legal.LegalView;
import app.util.StringUtils;

import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Shows one legal document and collects an accept or decline answer. The checkbox listeners report
 * to the presenter except when suppressListener marks a change made from code.
 */
public class LegalActivity extends BaseActivity implements LegalDetailView, AttachmentListener {

    private app.legal.LegalView presenter;
    private LegalBinding binding;
    // Set before a checkbox is changed from code, so its change listener does not report it to the presenter
    private boolean suppressListener = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LegalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new LegalPresenter(this);
        if (getIntent() != null) {
            presenter.handleIntent(getIntent());
        }
        presenter.showLoading();
    }


    private void setupAcceptButton(Legal legal, boolean enabled) {
        binding.acceptButton.setColorButton(AppUtils.primaryColor);
        String text = StringUtils.get(StringDecoder.decode(-522940282802918L));

        String updateDate = legal.getResponseDate();
        // A non-empty response date means the document was answered before, so the button gets the
        // alternate label.
        if (updateDate.length() > 0) {
            text = StringUtils.get(StringDecoder.decode(-522978937508582L));
        }

        binding.acceptButton.setText(text);
        if (enabled) {
            binding.acceptButton.setVisibility(View.VISIBLE);
        } else {
            binding.acceptButton.setVisibility(View.GONE);
        }
        binding.acceptButton.setOnButtonClickListener(this::onAcceptClick);
    }

    private void setupQuestions(Legal legal, boolean enabled) {
        binding.acceptCheck.setVisibility(View.VISIBLE);
        binding.acceptRow.setVisibility(View.VISIBLE);
        AppUtils.tintCheckBox(binding.acceptCheck);
        AppUtils.tintCheckBox(binding.declineCheck);

        binding.acceptCheck.setText(legal.getQuestion());

        if (!TextUtils.isEmpty(legal.getQuestionNegative())) {
            binding.declineCheck.setVisibility(View.VISIBLE);
            binding.declineRow.setVisibility(View.VISIBLE);
            binding.declineCheck.setText(legal.getQuestionNegative());
        } else {
            binding.declineCheck.setVisibility(View.GONE);
            binding.declineRow.setVisibility(View.GONE);
        }

        // The initial checked state is set before the listeners are attached below, so loading a
        // document does not report an answer to the presenter.
        binding.acceptCheck.setChecked(legal.isAccepted());
        // The decline box is restored only when a negative question exists and the document
        // already has a response date. Otherwise its state is left as it is.
        if ((!TextUtils.isEmpty(legal.getQuestionNegative())) && (!TextUtils.isEmpty(legal.getResponseDate()))){
            binding.declineCheck.setChecked(!legal.isAccepted());
        }

        // The listeners are not attached yet, so the presenter is told the loaded answer directly.
        presenter.setAccepted(legal.isAccepted());

        binding.acceptCheck.setOnCheckedChangeListener(this::onAcceptChanged);
        binding.declineCheck.setOnCheckedChangeListener(this::onDeclineChanged);

        // Only the accept box is disabled when replying is not allowed. The decline box keeps its
        // enabled state.
        binding.acceptCheck.setEnabled(enabled);
    }

    private void showExitDialog() {
        String title = StringDecoder.decode(-522536555877094L);

        if (getSupportActionBar() != null) {
            if ((getSupportActionBar().getTitle()) != null) {
                title = getSupportActionBar().getTitle().toString();
            }
        }

        String text = StringUtils.get(StringDecoder.decode(-522540850844390L));
        String posTxt = StringUtils.get(StringDecoder.decode(-522605275353830L));
        String negativeTxt = StringUtils.get(StringDecoder.decode(-522635340124902L));
        DialogUtils2.showConfirmation(this, title, text, posTxt, negativeTxt, this::onDeclineConfirm);

    }

    private void showDocument(Legal legal) {

        binding.documentContainer.removeAllViews();

        if (!TextUtils.isEmpty(legal.getDocumentUrl())) {
            AdditionalInfo adInfo = new AdditionalInfo(StringDecoder.decode(-522935987835622L), legal.getDocumentTitle(), legal.getDocumentUrl());

            AttachmentView attachView = new AttachmentView(this, adInfo, this, false, false);
            binding.documentContainer.addView(attachView);
        }
    }

    private void uncheckAnswer(int answer) {
        // The flag is cleared by the next change callback. If the box is already unchecked,
        // setChecked fires no callback, and the flag stays set until the user's next change, which
        // is then not reported.
        suppressListener = true;
        if (answer == 1) {
            binding.acceptCheck.setChecked(false);
        } else {
            binding.declineCheck.setChecked(false);
        }
        // The presenter is reset to not accepted whichever answer was unchecked.
        presenter.setAccepted(false);
    }





    @Override
    public void showLegalContent(Legal legal, boolean reply) {
        binding.contentScroll.removeAllViews();
        LegalView terms = new LegalView(this);
        terms.bindLegal(legal);
        binding.contentScroll.addView(terms);
        // New content starts at the top instead of keeping the previous scroll position.
        binding.contentScroll.fullScroll(View.FOCUS_UP);

        setupQuestions(legal, reply);
        setupAcceptButton(legal, reply);
        showDocument(legal);
    }

    @Override
    public void showAccepted() {
        suppressListener = true;
        binding.acceptCheck.setChecked(false);
    }

    @Override
    public void showDecline(Legal legal) {
        // A mandatory document first shows its own confirmation. Cancelling it falls through to
        // the normal exit dialog through onExitCancel.
        if (legal.isMandatory()) {
            String title = StringDecoder.decode(-523009002279654L);

            if (getSupportActionBar() != null) {
                if ((getSupportActionBar().getTitle()) != null) {
                    title = getSupportActionBar().getTitle().toString();
                }
            }

            String text = StringUtils.get(StringDecoder.decode(-523013297246950L));
            String posTxt = StringUtils.get(StringDecoder.decode(-523112081494758L));
            String negativeTxt = StringUtils.get(StringDecoder.decode(-523142146265830L));

            DialogUtils2.showConfirmation(this, title, text, posTxt, negativeTxt, this::onExitCancel);

        } else {
            showExitDialog();
        }

    }

    @Override
    public void showFinished() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showRejected() {
        suppressListener = true;
        binding.declineCheck.setChecked(false);
    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showTitle(String title, boolean homeAsUp) {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is passed through Html.fromHtml, so markup inside the title text is
            // interpreted rather than shown.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-522742714307302L) + title + StringDecoder.decode(-522841498555110L)));
            actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.primaryColor));
            setStatusBarColor(AppUtils.primaryColor);

            boolean reply = false;
            Intent intent = getIntent();
            if (intent != null) {
                // Reply mode is recognized only by the intent action matching this fixed value. A
                // null action never matches.
                reply = StringDecoder.decode(-522875858293478L).equals(intent.getAction());
            }

            // The up navigation icon is shown when the caller asked for it or in reply mode, even
            // if homeAsUp is false.
            if (homeAsUp || reply) {
                Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
                if (upArrow != null) {
                    upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(upArrow);
                }
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        binding.contentScroll.removeAllViews();
        LegalView terms = new LegalView(this);
        terms.bindText(message);
        binding.contentScroll.addView(terms);
        binding.contentScroll.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void onBackPressed() {
        boolean reply = false;
        Intent intent = getIntent();
        if (intent != null) {
            reply = StringDecoder.decode(-522682584765158L).equals(intent.getAction());
        }


        // Back is ignored unless this is the first legal document or reply mode. Otherwise the
        // user must answer to leave.
        if (presenter.isFirstLegal() || reply) {
            super.onBackPressed();
        }

    }

/// listeners

    private void onAcceptClick(View v) {
        presenter.onNext();
    }

    private void onAcceptChanged(CompoundButton b, boolean isChecked) {
        // A suppressed change is swallowed once, and the flag is reset so later user changes are
        // reported again.
        if (!suppressListener) {
            presenter.onAnswer(1, isChecked);
        } else {
            suppressListener = false;
        }
    }

    private void onDeclineChanged(CompoundButton b, boolean isChecked) {
        if (!suppressListener) {
            presenter.onAnswer(2, isChecked);
        } else {
            suppressListener = false;
        }
    }

    private void onDeclineConfirm(DialogInterface dialog, int which) {
        presenter.onAccepted();
    }

    private void onExitCancel(DialogInterface dialog, int which) {
        showExitDialog();
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {
        presenter.onContinue();
    }

    private void onAnswerDialogCancel(int answer, DialogInterface dialog, int which) {
        uncheckAnswer(answer);
    }

    @Override
    public void onMediaLoading() {
    }


    @Override
    public void onDocumentOpening() {
        presenter.onContinue();
    }



    @Override
    public void showDocumentState(int reply) {
        // Cancelling passes reply to uncheckAnswer: 1 unchecks the accept box, and any other value
        // unchecks the decline box.
        DialogUtils2.showOptions(this, StringUtils.get(StringDecoder.decode(-523189390906086L)), StringUtils.get(StringDecoder.decode(-523223750644454L)), StringUtils.get(StringDecoder.decode(-523344009728742L)),
                StringUtils.get(StringDecoder.decode(-523404139270886L)),
                this::onDialogConfirm,
                (dialog, which) -> onAnswerDialogCancel(reply, dialog, which),
                false);

    }

    @Override
    public void showDialog(String title, String message ){
        DialogUtils2.showInfo(this, title, message);
    }

    @Override
    public boolean isMandatory() {
        // Returns true as soon as either box is checked.
        return (binding.acceptCheck.isChecked() || binding.declineCheck.isChecked());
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
        // This returns the application context, not the activity. Code that needs an activity uses
        // getActivity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onSessionReady(UserSession userSession, SessionMode sessionMode) {
        // A new session reloads the presenter state, so the displayed document is fetched again.
        presenter.getPresenterState().reload();
    }
}
