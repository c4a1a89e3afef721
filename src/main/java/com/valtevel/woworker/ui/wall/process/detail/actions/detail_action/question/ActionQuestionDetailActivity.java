/*
 * Shows one question with its answer options, lets the user tick options, and hands submission to
 * a presenter built with this activity. onCreate restores the presenter from the intent extras and
 * then calls start. showQuestion must come before showOptions and getSelectedIds, because only
 * showQuestion creates the item binding they use. In read-only mode the correct options are shown
 * pre-checked and cannot be clicked. Otherwise a click toggles an option, and a counter keeps the
 * submit button visible while at least one is ticked. Bad-response errors get an icon dialog, and
 * success shows a dialog whose button closes the screen.
 */
package com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ActionQuestionProcess;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import actionquestion.ActionQuestionPresenter;
import actionquestion.ActionQuestionPresenterImpl;
import actionquestion.ActionQuestionView;

import java.util.ArrayList;

import app.base.BaseActivity;

import app.binding.ActionQuestionDetailBinding;
import app.binding.QuestionItemBinding;

import app.util.StringUtils;

import strings.StringDecoder;

import app.dialog.DialogUtils2;

import views.QuestionOptionView;

public class ActionQuestionDetailActivity extends BaseActivity implements ActionQuestionView {

    private ActionQuestionDetailBinding binding;

    private ActionQuestionPresenter presenter;

    /**
     * Number of options ticked through toggleOption; pre-checked read-only options are not
     * counted.
     */
    private int selectedCount = 0;

    /**
     * Null until showQuestion runs.
     */
    private QuestionItemBinding itemBinding;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar toolbar = getSupportActionBar();

        if (toolbar != null) {
            toolbar.setTitle(StringUtils.getString(StringDecoder.decode(-443994488935142L)));

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                toolbar.setHomeAsUpIndicator(drawable);
            }

            toolbar.setDisplayShowHomeEnabled(true);
            toolbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActionQuestionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        presenter = new ActionQuestionPresenterImpl(this);

        setupToolbar();

        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.start();
    }

    @Override
    public void showToast(String type) {
        setProgressMessage(type);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void errorService(HappyException error) {
        // A bad-response error is shown with the server's message in an icon dialog; any other
        // error goes to the base error handler.
        if (error instanceof ServiceBadResponseException) {
            DialogUtils2.showIconDialog((BaseActivity) getActivity(), StringUtils.getString(StringDecoder.decode(-444101863117542L)),
                    error.getMessage(), String.valueOf(R.drawable.icon_wrong),
                    StringUtils.getString(StringDecoder.decode(-444170582594278L)),
                    StringDecoder.decode(-444213532267238L),
                    AppUtils.primaryColor, null, null, false);
        } else {
            handleError(error);
        }
    }

    @Override
    public void setupRetryButton() {
        binding.secondaryView.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.GONE);

        binding.submitButton.setText(StringUtils.getString(StringDecoder.decode(-444071798346470L)));
        binding.submitButton.setColorButton(AppUtils.primaryColor);

        binding.submitButton.setOnButtonClickListener(this::onSubmitClicked);
    }

    public View createDivider() {
        View divider = new View(this);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(getResources().getColor(R.color.connecting_background));
        divider.setAlpha(0.3F);

        return divider;
    }

    @Override
    public void showOptions(ArrayList<ActionQuestionProcess> options) {
        // A divider goes before every option except the first, so 3 options give option, divider,
        // option, divider, option.
        for (int i = 0; i < options.size(); i++) {
            if (i > 0) {
                itemBinding.optionsLayout.addView(createDivider());
            }

            ActionQuestionProcess processQuestion = options.get(i);

            QuestionOption option = new QuestionOption();
            option.setText(processQuestion.getText());
            option.setImage(processQuestion.getImage());

            QuestionOptionView optionView = new QuestionOptionView(getActivity(), option);

            // The tag keeps the source option so getSelectedIds can read its id from the view
            // later.
            optionView.setTag(processQuestion);

            // Read-only options get no click listener, so selectedCount stays 0 and submit stays
            // hidden.
            if (presenter.isReadOnly()) {
                if (processQuestion.isCorrect()){
                    optionView.setChecked(true);
                }
            } else {
                optionView.setOnClickListener(this::onOptionClicked);
            }

            itemBinding.optionsLayout.addView(optionView);
        }
    }

    @Override
    public void showQuestion(String question) {
        // Inflated without a parent and then added to the content layout. A later call would add
        // another item and redirect itemBinding to it.
        itemBinding = QuestionItemBinding.inflate(getLayoutInflater(), null, false);
        itemBinding.questionText.setText(question);
        itemBinding.descriptionView.setVisibility(View.GONE);

        binding.contentLayout.addView(itemBinding.getRoot());
    }

    @Override
    public ArrayList<String> getSelectedIds() {
        ArrayList<String> selected = new ArrayList<>();

        for (int i = 0; i < itemBinding.optionsLayout.getChildCount(); i++) {
            // The instanceof test skips the divider views between options.
            if (itemBinding.optionsLayout.getChildAt(i) instanceof QuestionOptionView) {
                QuestionOptionView questionOptionView = (QuestionOptionView) itemBinding.optionsLayout.getChildAt(i);

                if (questionOptionView.isChecked()) {
                    ActionQuestionProcess choice = (ActionQuestionProcess) questionOptionView.getTag();

                    selected.add(choice.getId());
                }
            }
        }

        return selected;
    }

    /**
     * E.g. tick A gives count 1 and submit visible, tick B gives 2, untick A gives 1 and still
     * visible, untick B gives 0 and submit hidden.
     */
    protected void toggleOption(QuestionOptionView v) {
        if (!v.isChecked()) {
            selectedCount++;

            v.setChecked(true);

            binding.submitButton.setVisibility(View.VISIBLE);
        } else {
            selectedCount--;

            v.setChecked(false);
        }

        // Hides the button when the count is zero or less after the change.
        if (selectedCount <= 0) {
            binding.submitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccessDialog() {
        DialogUtils2.showIconDialog((BaseActivity) getActivity(),
                StringUtils.getString(StringDecoder.decode(-444217827234534L)),
                StringUtils.getString(StringDecoder.decode(-444286546711270L)),
                String.valueOf(R.drawable.wh_register_ok),
                StringUtils.getString(StringDecoder.decode(-444350971220710L)),
                StringDecoder.decode(-444381035991782L),
                AppUtils.primaryColor, this::closeScreen, null, false);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void onOptionClicked(View view) {
        toggleOption((QuestionOptionView) view);
    }

    private void onSubmitClicked(View view) {
        // Submitting only hands off to the presenter's reload.
        presenter.reload();
    }

    private void closeScreen(View view) {
        finish();
    }
}
