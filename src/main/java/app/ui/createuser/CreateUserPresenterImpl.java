/*
 * Drives the create-user form. restoreState may recover a NewUserInfo saved under "data".
 * onViewReady then marks the presenter loaded when one exists, initializes the view and enables
 * delete, and each answer getter returns a one-element prefill list for a non-empty field of that
 * user. validateAndCreate shows any validation error text; otherwise it builds a new user from the
 * answers keyed by field id, requiring an email or a phone.
 */
package app.ui.createuser;

import android.os.Bundle;
import android.text.TextUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;

import java.util.ArrayList;

import app.util.StringUtils;

public class CreateUserPresenterImpl implements CreateUserPresenter {

    private final CreateUserView view;
    private NewUserInfo user = null;
    /**
     * Fixed in onViewReady. The answer getters dereference user only when this is true, which
     * holds only if user was non-null at that moment.
     */
    private boolean loaded;

    public CreateUserPresenterImpl(CreateUserView view) {
        this.view = view;
    }

    // Returns the value of the last answer matching the field id, or null if none matches.
    private String findAnswer(ArrayList<GenericFieldAnswer> answers, String key) {
        GenericFieldAnswer genericFieldAnswer = null;
        for (GenericFieldAnswer answer : answers) {
            if(key.equals(answer.getFieldId())) {
                genericFieldAnswer = answer;
            }
        }
        return genericFieldAnswer == null ? null : genericFieldAnswer.getValue();
    }

    @Override
    public void validateAndCreate() {
        GenericFormValidation genericFormValidation = view.getFormValidation();
        String error = genericFormValidation.getErrors();
        ArrayList<GenericFieldAnswer> answers = genericFormValidation.getGenericFieldAnswers();

        if (TextUtils.isEmpty(error)) {
            // These are the same field ids the answer getters emit, so prefilled values come back
            // under the same keys.
            String name = findAnswer(answers, "15165665");
            String surname = findAnswer(answers, "15165666");
            String email = findAnswer(answers, "15165667");
            String phone = findAnswer(answers, "15165668");
            // Name and surname may be absent. For example, a form with only a phone gives a user
            // with null email, and NewUserInfo turns the missing names into empty strings.
            if (email != null || phone != null) {
                user = new NewUserInfo(name, surname, email, phone,
                        String.valueOf(R.drawable.default_user));
                view.submitUser(user);
            } else {
                view.showDialog(
                        StringUtils.getString("WARNING"),
                        StringUtils.getString("CREATE_USER_FIELD_REQUIRED")
                );
            }
        } else {
            // Non-empty validation text is shown exactly as the view supplied it.
            view.showDialog(
                    StringUtils.getString("WARNING"),
                    error
            );
        }
    }

    @Override
    public ArrayList<GenericFieldAnswer> getEmailAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        // A blank email gives an empty list, so the field starts empty. The answer's other slots
        // are empty strings and zero.
        if (loaded && !TextUtils.isEmpty(user.getEmail())) {
            answers.add(new GenericFieldAnswer(
                    "15165667",
                    "",
                    0,
                    user.getEmail(),
                    ""
            ));
        }
        return answers;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getNameAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (loaded && !TextUtils.isEmpty(user.getName())) {
            answers.add(new GenericFieldAnswer(
                    "15165665",
                    "",
                    0,
                    user.getName(),
                    ""
            ));
        }
        return answers;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getPhoneAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (loaded && !TextUtils.isEmpty(user.getPhone())) {
            answers.add(new GenericFieldAnswer(
                    "15165668",
                    "",
                    0,
                    user.getPhone(),
                    ""
            ));
        }
        return answers;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        // restoreState must run before this call, otherwise loaded stays false and neither prefill
        // nor the delete option appears.
        loaded = user != null;
        view.initViews();
        view.initFields();
        if (loaded) {
            view.enableDelete();
        }
    }

    @Override
    public ArrayList<GenericFieldAnswer> getSurnameAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (loaded && !TextUtils.isEmpty(user.getLastName())) {
            answers.add(new GenericFieldAnswer(
                    "15165666",
                    "",
                    0,
                    user.getLastName(),
                    ""
            ));
        }
        return answers;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // An absent key makes getSerializable return null, leaving user null.
            user = (NewUserInfo) savedInstanceState.getSerializable("data");
        }
    }

    @Override
    public void submitForm() {
        // Submits the restored user unchanged, which is null when nothing was restored.
        view.submitUser(user);
    }

    @Override
    public void requestDelete() {
        // Only asks for confirmation; the view decides what follows.
        view.showDeleteConfirmation(
                StringUtils.getString("WARNING"),
                StringUtils.getString("DELETE_GENERIC_WARNING")
        );
    }
}
