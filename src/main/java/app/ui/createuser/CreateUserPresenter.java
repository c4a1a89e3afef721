/*
 * Presenter contract for the create-user form. It covers restoring a user from saved state,
 * validating and submitting, confirming deletion, and supplying prefilled answers for the name,
 * surname, email and phone fields.
 */
package app.ui.createuser;

import android.os.Bundle;

import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

public interface CreateUserPresenter {

    void restoreState(Bundle savedInstanceState);
    void submitForm();
    void requestDelete();
    void validateAndCreate();
    ArrayList<GenericFieldAnswer> getPhoneAnswers();
    ArrayList<GenericFieldAnswer> getSurnameAnswers();
    ArrayList<GenericFieldAnswer> getNameAnswers();
    ArrayList<GenericFieldAnswer> getEmailAnswers();
    void onViewReady(Bundle savedInstanceState);
}
