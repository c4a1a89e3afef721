/*
 * Runs a registration form: it reads the form's field answers, checks them, and passes valid
 * values to the RegisterUserRequest that the constructor creates and binds to this presenter. The
 * account, selected code and selected option are set only by restoreState from a saved Bundle.
 * Most methods read account without a null check, so restoreState must have set it before they
 * run. The request's callbacks (startLoading, finishLoading, errorService, clearAnswers) come back
 * here and are passed on to the view.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ClientConfig;
import app.response.LoginConfig;
import strings.StringDecoder;
import app.util.StringUtils;
import presenter.FieldAnswerListener;
import presenter.FormValidationView;
import presenter.GenericFieldView;

import java.util.ArrayList;
import java.util.Iterator;

class RegisterUserPresenter implements GenericFieldView
{
    /**
     * Receives all UI output: toasts, dialogs, loading state and the prefilled validation fields.
     */
    private final FormValidationView view;
    /**
     * Built in the constructor and bound back to this presenter, so the server result returns
     * through this class's callbacks.
     */
    private final FieldAnswerListener request;
    /**
     * Passed unchanged to the request; it may be null, and the request then falls back to a
     * default client id.
     */
    private LoginConfig selectedOption;
    private ClientConfig account;
    private String selectedCode;

    protected RegisterUserPresenter(FormValidationView view) {
        this.view = view;
        this.request = new RegisterUserRequest(view.getContext());
        // Binding must happen before any request is sent, because the request reports progress and
        // results only through the bound view.
        this.request.bindView(this);
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void startLoading(String title, boolean cancelable) {
        // The title is shown as a toast, and the cancelable flag has no effect.
        this.view.showToast(title);
    }

    /**
     * Builds one message by appending localized text and a separator for each failed check. An
     * empty result means every check passed; for example, an empty name and an empty confirmation
     * give two entries in that order.
     */
    private String validateFields(String nameValue, String lastNameValue, String passwordValue, String passwordConfirmationValue) {
        StringBuilder finalMsg = new StringBuilder();
        if (TextUtils.isEmpty(nameValue)) {
            finalMsg.append(StringUtils.localize(StringDecoder.decode(-488636379009766L)));
            finalMsg.append(StringDecoder.decode(-488743753192166L));
        }

        if (TextUtils.isEmpty(lastNameValue)) {
            finalMsg.append(StringUtils.localize(StringDecoder.decode(-488752343126758L)));
            finalMsg.append(StringDecoder.decode(-488876897178342L));
        }

        if (TextUtils.isEmpty(passwordValue)) {
            finalMsg.append(StringUtils.localize(StringDecoder.decode(-488885487112934L)));
            finalMsg.append(StringDecoder.decode(-489010041164518L));
        }

        if (TextUtils.isEmpty(passwordConfirmationValue)) {
            finalMsg.append(StringUtils.localize(StringDecoder.decode(-489018631099110L)));
            finalMsg.append(StringDecoder.decode(-489134595216102L));
        }

        // Reads the password level from account, so account must already be restored. This check
        // runs even when the password is empty, so an empty password can add two entries.
        if (!AppUtils.isValidInput(this.account.getPasswordLevel(), passwordValue)) {
            finalMsg.append(StringDecoder.decode(-489143185150694L));
            finalMsg.append(StringUtils.localize(StringDecoder.decode(-489156070052582L)));
            finalMsg.append(StringDecoder.decode(-489259149267686L));
        }

        // the passwords are only compared when every other check passed
        if (finalMsg.length() == 0 && !passwordValue.equals(passwordConfirmationValue)) {
            finalMsg.append(StringUtils.localize(StringDecoder.decode(-489267739202278L)));
            finalMsg.append(StringDecoder.decode(-489396588221158L));
        }

        return finalMsg.toString();
    }

    @Override
    public void showAnswers() {
        // Errors already reported by the form take priority, and in that case validateFields is
        // never run.
        GenericFormValidation formValidation = this.view.getFormValidation();
        String errors = formValidation.getErrors();
        String name;
        String lastname;
        String password;
        Iterator iterator;
        GenericFieldAnswer answerForm;
        if (TextUtils.isEmpty(errors)) {
            // These decoded defaults stay in place for any field id missing from the answers.
            // Answers with other ids are ignored, and a repeated id keeps its last value.
            name = StringDecoder.decode(-487970659078886L);
            lastname = StringDecoder.decode(-487974954046182L);
            password = StringDecoder.decode(-487979249013478L);
            String passwordConfirm = StringDecoder.decode(-487983543980774L);
            iterator = formValidation.getGenericFieldAnswers().iterator();

            while(iterator.hasNext()) {
                answerForm = (GenericFieldAnswer)iterator.next();
                if (StringDecoder.decode(-487987838948070L).equals(answerForm.getFieldId())) {
                    name = answerForm.getValue();
                } else if (StringDecoder.decode(-488026493653734L).equals(answerForm.getFieldId())) {
                    lastname = answerForm.getValue();
                } else if (StringDecoder.decode(-488065148359398L).equals(answerForm.getFieldId())) {
                    password = answerForm.getValue();
                } else if (StringDecoder.decode(-488103803065062L).equals(answerForm.getFieldId())) {
                    passwordConfirm = answerForm.getValue();
                }
            }

            // The confirmation value is used only for validation and is not passed on to the
            // request.
            String validationError = this.validateFields(name, lastname, password, passwordConfirm);
            if (TextUtils.isEmpty(validationError)) {
                this.request.onValueSelected(this.selectedOption, this.selectedCode, name, lastname, password);
            } else {
                // The dialog title is two localized parts joined by a separator, and its body is
                // the combined validation message.
                this.view.showDialog(StringUtils.localize(StringDecoder.decode(-488142457770726L)) + StringDecoder.decode(-488206882280166L) + StringUtils.localize(StringDecoder.decode(-488219767182054L)), validationError);
            }
        } else {
            // Shows the form's own errors with the same kind of composed title, without reading
            // any field values.
            this.view.showDialog(StringUtils.localize(StringDecoder.decode(-488245536985830L)) + StringDecoder.decode(-488309961495270L) + StringUtils.localize(StringDecoder.decode(-488322846397158L)), errors);
        }

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A null Bundle leaves all three fields unchanged, which is null unless they were set
        // earlier.
        if (savedInstanceState != null) {
            this.account = (ClientConfig)savedInstanceState.getSerializable(StringDecoder.decode(-487824630190822L));
            this.selectedCode = savedInstanceState.getString(StringDecoder.decode(-487914824504038L));
            this.selectedOption = (LoginConfig)savedInstanceState.getSerializable(StringDecoder.decode(-487940594307814L));
        }

    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        ArrayList<GenericFieldAnswer> replies = new ArrayList<>();
        // Prefills one answer holding the account's name, or returns an empty list when that name
        // is empty or null.
        if (!TextUtils.isEmpty(this.account.getName())) {
            replies.add(new GenericFieldAnswer(StringDecoder.decode(-488348616200934L), StringDecoder.decode(-488387270906598L), 0, this.account.getName(), StringDecoder.decode(-488391565873894L)));
        }

        return replies;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getSelectedAnswers() {
        ArrayList<GenericFieldAnswer> replies = new ArrayList<>();
        // Works like getAnswers, but for the account's last name.
        if (!TextUtils.isEmpty(this.account.getLastName())) {
            replies.add(new GenericFieldAnswer(StringDecoder.decode(-488395860841190L), StringDecoder.decode(-488434515546854L), 0, this.account.getLastName(), StringDecoder.decode(-488438810514150L)));
        }

        return replies;
    }

    @Override
    public void showDialog() {
        // Does nothing until restoreState has set an account.
        if (this.account != null) {
            this.view.showValidationFields(this.account.getClientLogo(), this.account.getClientColor(), this.account.getName(), this.account.getLastName(), this.account.getDescription());
            this.view.showValidationSuccess();
        }

    }

    @Override
    public void clearAnswers() {
        // The request calls this after a successful response, so loading stops and the form's
        // validation is cleared.
        this.view.finishLoading();
        this.view.clearValidation();
    }

    @Override
    public String getFieldTitle() {
        // An empty or null description falls back to a localized default title.
        String title = this.account.getDescription();
        if (TextUtils.isEmpty(title)) {
            title = StringUtils.localize(StringDecoder.decode(-488443105481446L));
        }

        return title;
    }

    @Override
    public String getFieldDescription() {
        // The password level is appended to the key before localizing, so each level selects its
        // own text. For example, level 2 looks up the decoded key followed by "2".
        return StringUtils.localize(StringDecoder.decode(-488567659533030L) + this.account.getPasswordLevel());
    }

    @Override
    public boolean hasAnswers() {
        // A level of zero or below reports that there are no answers.
        return this.account.getPasswordLevel() > 0;
    }
}
