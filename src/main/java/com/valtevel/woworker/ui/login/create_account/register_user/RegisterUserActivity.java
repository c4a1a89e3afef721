/*
 * Runs a sign-up screen whose form is built at runtime. onCreate hands the launching intent's
 * extras to a RegisterUserPresenter, which then drives the screen through the FormValidationView
 * callbacks. showValidationFields loads the logo and stores a primary color in the shared
 * AppUtils.primaryColor field. showValidationSuccess reads that color when it builds the FormView,
 * so the color should arrive first. The submit button calls presenter.showAnswers,
 * getFormValidation returns the built form's data, and clearValidation closes the screen with
 * RESULT_OK.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.ActivityRegisterUserBinding;
import app.dialog.DialogUtils2;
import app.form.FormView;
import images.ImageLoader;
import app.response.FieldsForm;
import strings.StringDecoder;
import app.util.StringUtils;
import presenter.FormValidationView;
import presenter.GenericFieldView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class RegisterUserActivity extends BaseActivity implements FormValidationView
{
    /**
     * Public keys so launching code can store values under them; the whole extras bundle goes to
     * restoreState.
     */
    public static final String EXTRA_ACCOUNT = StringDecoder.decode(-490113847759590L);
    public static final String EXTRA_CODE = StringDecoder.decode(-490152502465254L);
    public static final String EXTRA_LOGIN_CONFIG = StringDecoder.decode(-490191157170918L);
    public static final String EXTRA_NAME = StringDecoder.decode(-490229811876582L);
    public static final String EXTRA_LASTNAME = StringDecoder.decode(-490268466582246L);
    public static final String EXTRA_PASSWORD = StringDecoder.decode(-490307121287910L);
    /**
     * Declared as the GenericFieldView interface but always created as a RegisterUserPresenter
     * that receives this activity as its view.
     */
    private GenericFieldView presenter;
    private ActivityRegisterUserBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityRegisterUserBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.setStatusBarColor(this.getResources().getColor(com.euromaster.myeuromaster.R.color.colorAccent));
        this.setupToolbar();
        this.presenter = new RegisterUserPresenter(this);
        // getExtras() returns null when the intent carries no extras, so restoreState can receive
        // null.
        if (this.getIntent() != null) {
            this.presenter.restoreState(this.getIntent().getExtras());
        }

        // Runs after restoreState, so whatever state was restored is already in place when the
        // presenter starts.
        this.presenter.showDialog();
        this.binding.registerButton.setText(StringUtils.localize(StringDecoder.decode(-489405178155750L)));
        this.binding.registerButton.setOnButtonClick((view) -> {
            this.onSubmitClicked(view);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing here sets no result, so the caller receives Android's default RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void onSubmitClicked(View view) {
        this.presenter.showAnswers();
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    @Override
    public GenericFormValidation getFormValidation() {
        // Only works after showValidationSuccess has added the form; before that findViewById
        // returns null and the next call throws NullPointerException.
        FormView formView = this.binding.formContainer.findViewById(85165654);
        return formView.buildFormValidation();
    }

    @Override
    public void showValidationFields(String url, String color, String name, String description, String logoUrl) {
        ((ImageLoader) this.storage.forView(this.binding.logoImage)).load(url, true, true);
        this.setPrimaryColor(color);
    }

    private void setPrimaryColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" (e.g. "#FF0000" gives 0xFFFF0000) and
        // throws IllegalArgumentException for unrecognized text.
        int primaryColor = Color.parseColor(color);
        // Kept in a static field, so it outlives this activity and is what showValidationSuccess
        // later reads for the form's tint.
        AppUtils.primaryColor = primaryColor;
        this.binding.registerButton.setColorButton(primaryColor);
    }

    @Override
    public void showValidationSuccess() {
        FieldsForm genericForm = this.buildFieldsForm();
        FormView formView = new FormView(this, genericForm, null, null);
        // fixed id so the form can be found again in getFormValidation()
        formView.setId(85165654);
        formView.setColorView(AppUtils.primaryColor);
        formView.loadForm();
        // Index 1 puts the form after the container's first child; if the container has no
        // children yet, addView throws IndexOutOfBoundsException.
        this.binding.formContainer.addView(formView, 1);
    }

    private FieldsForm buildFieldsForm() {
        ArrayList<GenericField> fields = new ArrayList<>();
        // Fields are added in this order, so the form receives them in this order. The fc entries
        // take presenter text (title, description) with 999 as their third argument. txName and
        // txLastname take presenter.getAnswers() and getSelectedAnswers() as their last argument.
        GenericField fcName = new GenericField(StringDecoder.decode(-489482487567078L), StringDecoder.decode(-489521142272742L), 999, 0, 1, StringDecoder.decode(-489525437240038L), this.presenter.getFieldTitle(), null);
        GenericField txName = new GenericField(StringDecoder.decode(-489529732207334L), StringDecoder.decode(-489568386912998L), 0, 0, 1, StringDecoder.decode(-489572681880294L), StringUtils.localize(StringDecoder.decode(-489576976847590L)), this.presenter.getAnswers());
        GenericField txLastname = new GenericField(StringDecoder.decode(-489688645997286L), StringDecoder.decode(-489727300702950L), 0, 0, 1, StringDecoder.decode(-489731595670246L), StringUtils.localize(StringDecoder.decode(-489735890637542L)), this.presenter.getSelectedAnswers());
        GenericField txPassword = new GenericField(StringDecoder.decode(-489864739656422L), StringDecoder.decode(-489903394362086L), 8, 0, 1, StringDecoder.decode(-489907689329382L), StringUtils.localize(StringDecoder.decode(-489911984296678L)), null);
        GenericField txConfirmPassword = new GenericField(StringDecoder.decode(-489950639002342L), StringDecoder.decode(-489989293708006L), 8, 0, 1, StringDecoder.decode(-489993588675302L), StringUtils.localize(StringDecoder.decode(-489997883642598L)), null);
        GenericField fcPassword = new GenericField(StringDecoder.decode(-490066603119334L), StringDecoder.decode(-490105257824998L), 999, 0, 1, StringDecoder.decode(-490109552792294L), this.presenter.getFieldDescription(), null);
        fields.add(fcName);
        fields.add(txName);
        fields.add(txLastname);
        fields.add(txPassword);
        fields.add(txConfirmPassword);
        // The form therefore holds five fields, or six when the presenter reports answers.
        if (this.presenter.hasAnswers()) {
            fields.add(fcPassword);
        }

        FieldsForm genericForm = new FieldsForm();
        genericForm.setFields(fields);
        return genericForm;
    }

    @Override
    public void clearValidation() {
        // The result must be set before finish() for the caller to see success.
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void showToast(String message) {
        // Despite the name, the message goes into the progress dialog; finishLoading or showDialog
        // later dismisses it.
        this.setProgressMessage(message);
        this.showProgressDialog();
    }

    @Override
    public void showDialog(String title, String msg) {
        // Showing a dialog on a finishing or destroyed activity would fail because its window is
        // gone. The progress dialog is dismissed first so the message is not left behind the
        // spinner.
        if (!this.isFinishing() && !this.isDestroyed()) {
            this.dismissProgressDialog();
            DialogUtils2.showMessageDialog(this, title, msg);
        }

    }

    @Override
    public void finishLoading() {
        this.dismissProgressDialog();
    }

    public void setupToolbar() {
        this.setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringUtils.localize(StringDecoder.decode(-489443832861414L)));
            // The up arrow is tinted with the accent color. ResourcesCompat.getDrawable can return
            // null, hence the check before using it.
            Drawable upArrow = ResourcesCompat.getDrawable(this.getResources(), 2131231101, null);
            if (upArrow != null) {
                upArrow.setColorFilter(this.getResources().getColor(com.euromaster.myeuromaster.R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void errorService(HappyException exception) {
        // Error display is left entirely to BaseActivity.handleError.
        this.handleError(exception);
    }
}
