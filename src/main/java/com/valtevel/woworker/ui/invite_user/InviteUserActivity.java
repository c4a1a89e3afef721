/*
 * Screen for inviting users. It inflates its layout, hands the launching intent to a presenter,
 * and then serves as that presenter's view: it builds the form, shows dialogs and progress, and
 * reports results. The form is built in code by closeScreen and added to formContainer under a
 * fixed view id. onNoArea and getFormValidation later look up that id, so closeScreen must run
 * before either of them. Send clicks go to the presenter, which may ask for confirmation;
 * confirming submits the answers, and accepting the success alert ends the screen with RESULT_OK.
 */
package com.valtevel.woworker.ui.invite_user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.InviteUserBinding;
import app.dialog.DialogUtils2;
import app.form.FormListener;
import app.form.FormView;
import app.response.FieldsForm;
import app.usercreate.CreateUserAnswers;
import app.usercreate.CreateUserFormView;
import app.usercreate.CreateUserPresenter;
import app.usercreate.CreateUserView;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class InviteUserActivity extends BaseActivity implements CreateUserFormView {

    /**
     * Created in onCreate and used for every user action, so no callback may run before onCreate.
     */
    CreateUserView presenter;

    InviteUserBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InviteUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new CreateUserPresenter(this);
        // The presenter reads the launch intent only after the binding exists, because it can call
        // back into this view at once.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void clearForm() {
        binding.sendButton.setText(StringUtils.get("SEND_INVITATIONS"));
        binding.sendButton.setColorButton(AppUtils.primaryColor);
        // The button has no other click handler; sending goes entirely through the presenter's
        // onSubmitClicked.
        binding.sendButton.setOnButtonClickListener(this::onSendClick);

    }

    @Override
    public void onNoArea() {
        // 15165654 is the id given to the form view in closeScreen()
        final FormView form = binding.formContainer.findViewById(15165654);
        // Hides the warning field built in buildForm, whose id is "15165655".
        form.hideField("15165655");
    }

    @Override
    public void closeScreen() {
        // Despite its name, this method builds the invite form, replaces whatever formContainer
        // holds with it, and tags it with the id that later lookups depend on.
        final FieldsForm fieldsForm = buildForm();
        final FormView formView = new FormView(this, fieldsForm, null, null);
        formView.setId(15165654);
        formView.setColorView(AppUtils.primaryColor);
        formView.loadForm();
        formView.setFormEvents(new FormListener() {
            @Override
            public void onFieldAction(GenericField genericField) {

            }

            @Override
            public Intent createIntent(GenericField filter) {
                // Creating intents for form fields is left to the presenter; onFieldAction does
                // nothing.
                return presenter.createIntent(filter);
            }

        });

        // Removing old views first keeps only one view with id 15165654 in the container, so
        // findViewById returns the new form.
        binding.formContainer.removeAllViews();
        binding.formContainer.addView(formView);

    }

    @Override
    public GenericFormValidation getFormValidation() {
        final FormView form = binding.formContainer.findViewById(15165654);
        // Validation reads the current state of the form that closeScreen added.
        return form.buildFormValidation();
    }

    @Override
    public void showInfo(String title) {

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            // The up arrow is tinted with the app's primary colour before it is set as the home
            // indicator.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void showToast(String message) {
        // Despite the name, the message is shown in the progress dialog, which finishLoading
        // dismisses.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showConfirmation(String title, String message, CreateUserAnswers answers) {
        DialogUtils2.showConfirmation(this, title, message, StringUtils.get("ACCEPT"), StringUtils.get("CANCEL"),
                        (dialog, which) -> onConfirmAction(answers, dialog, which));

    }

    @Override
    public void showDialog(String title, String message) {
        DialogUtils2.showInfo(this, title, message);
    }

    @Override
    public void showSuccessAlert(String title, String message) {
        DialogUtils2.showAlert(this, title, message,
                StringUtils.get("ACCEPT"),
                getContext().getResources().getColor(R.color.colorAccent),

               this::onCancelClick
        );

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

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void onConfirmAction(CreateUserAnswers userAnswers, DialogInterface dialog, int which) {
        presenter.submitAnswers(userAnswers);
    }

    private void onSendClick(View v) {
        presenter.onSubmitClicked();
    }

    private void onCancelClick(View v) {
       finishWithResult();
    }

    private ArrayList<GenericFieldAnswer> buildAnswers () {
        final ArrayList<GenericFieldAnswer> answers = new ArrayList();
        // Its id "15165656" matches the answers field in buildForm, so this answer is attached to
        // that field.
        GenericFieldAnswer genericFieldAnswer = new GenericFieldAnswer("15165656", "1",
                0, "", "");
        answers.add(genericFieldAnswer);
        return answers;
    }

    private FieldsForm buildForm() {
        final ArrayList<GenericField> fields = new ArrayList();

        GenericField warningField = new GenericField("15165655", "",
                999, 0, 1, "",
                StringUtils.get("INVITE_USER_WARNING"), null, getResources().getColor(R.color.survey_finished), AppUtils.withAlpha(getResources().getColor(R.color.survey_finished), 0.08f));
        fields.add(warningField);

        GenericField usersField = new GenericField("15165657", "",
                997, 1, 100, StringUtils.get("USERS_LIST"), "", null, null);
        fields.add(usersField);

        // This field carries the preset answer from buildAnswers and the email notification field
        // from buildNotifyFields.
        final GenericField answersField = new GenericField("15165656", "",
                998, 0, 1, "", "", buildAnswers(), buildNotifyFields());
        fields.add(answersField);


        FieldsForm form = new FieldsForm();
        form.setFields(fields);

        return form;
    }

    private ArrayList<GenericField> buildNotifyFields() {
        ArrayList<GenericField> notifyFields = new ArrayList();


        GenericField emailField = new GenericField("1", StringUtils.get("NOTIFY_USERS_BY_EMAIL"), 0, 0,
                "", "");
        notifyFields.add(emailField);

        return notifyFields;
    }

   }
