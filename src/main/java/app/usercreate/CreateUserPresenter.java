/*
 * Mediates between the create-user form and CreateUserModel. It implements CreateUserView so the
 * model reports back to it, and it turns form answers into a CreateUserAnswers. The constructor
 * creates the model and attaches itself, so model callbacks reach the form. An incoming Intent
 * sets the selected area id, which each submission sends alongside the area choice read from the
 * form. Submission takes two steps: onSubmitClicked only asks for confirmation, and submitAnswers
 * sends the request.
 */
package app.usercreate;

import android.content.Intent;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.ui.create_user.CreateUserActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

import app.ui.createuser.NewUserInfo;
import app.util.StringUtils;

public class CreateUserPresenter implements CreateUserView {
    private final CreateUserFormView view;
    private final CreateUserModelContract model;
    /**
     * Stays -1 until an Intent with an area_id extra arrives, and is sent as -1 if none does.
     */
    private int selectedAreaId = -1;

    public CreateUserPresenter(CreateUserFormView view) {
        this.view = view;
        this.model = new CreateUserModel(view.getContext());
        this.model.attachView(this);
    }

    /**
     * Returns the last answer with a matching field id, because the loop does not stop at the
     * first hit; for answers A and B that both match, the result is B. Returns null when none
     * match.
     */
    private GenericFieldAnswer findAnswer(ArrayList<GenericFieldAnswer> answers, String fieldId) {
        GenericFieldAnswer answer = null;
        for (GenericFieldAnswer a : answers) {
            if (fieldId.equals(a.getFieldId())) answer = a;
        }
        return answer;
    }

    /**
     * Keeps every matching answer in list order and returns an empty list, never null, when
     * nothing matches.
     */
    private ArrayList<GenericFieldAnswer> filterAnswers(ArrayList<GenericFieldAnswer> answers, String fieldId) {
        ArrayList<GenericFieldAnswer> filtered = new ArrayList<>();
        for (GenericFieldAnswer a : answers) {
            if (fieldId.equals(a.getFieldId())) filtered.add(a);
        }
        return filtered;
    }

    /**
     * The extra is read as a String and parsed, so a non-numeric or non-string value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void readAreaId(Intent data) {
        if (data.hasExtra("area_id")) {
            selectedAreaId = Integer.parseInt(data.getStringExtra("area_id"));
        }
    }

    @Override
    public void handleIntent(Intent data) {
        readAreaId(data);
        view.showInfo(AppUtils.replacePlaceholder(
                StringUtils.getText("INVITE_TO_HAPPYDONIA"),
                view.getContext().getResources().getString(R.string.app_name)
        ));

        view.clearForm();
        view.closeScreen();

        // Runs last, with the login type from the cached config; 0 triggers onNoArea.
        handleAreaId(model.getPendingCount());
    }

    public CreateUserAnswers buildAnswers() {
        int areaId;
        List<NewUserInfo> users = new ArrayList<>();

        ArrayList<GenericFieldAnswer> genericFieldAnswers = view.getFormValidation().getGenericFieldAnswers();

        // areaIdField resolves to 1 when its option id is "1" and to 0 for any other option id,
        // including null; with no such answer the result is -1. For example, option "2" gives 0.
        GenericFieldAnswer areaIdField = findAnswer(genericFieldAnswers, "15165656");
        // Several answers can share this field id, one per user to create.
        ArrayList<GenericFieldAnswer> usersField = filterAnswers(genericFieldAnswers, "15165657");

        // Get area id
        areaId = areaIdField != null
                ? "1".equals(areaIdField.getOptionId()) ? 1 : 0
                : -1;

        // Get users
        if (usersField.size() != 0) {
            // Each answer's data must be a NewUserInfo, otherwise the cast throws.
            for (GenericFieldAnswer a : usersField) {
                users.add((NewUserInfo) a.getData());
            }
        }

        return new CreateUserAnswers(areaId, users);
    }

    @Override
    public void onSubmitClicked() {
        final CreateUserAnswers answers = buildAnswers();
        // An empty user list never reaches the confirmation; a warning dialog is shown instead and
        // nothing is sent.
        if (answers.getUsers().size() != 0) {
            view.showConfirmation(
                    StringUtils.getText("WARNING"),
                    StringUtils.getText("CREATE_USER_CONFIRMATION_MSG"),
                    answers
            );
        } else {
            view.showDialog(
                    StringUtils.getText("WARNING"),
                    StringUtils.getText("CREATE_USERS_EMPTY_LIST_ERROR")
            );
        }
    }

    private void handleAreaId(int areaId) {
        if (areaId == 0) view.onNoArea();
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void submitAnswers(CreateUserAnswers answers) {
        // The area id from the Intent goes as a separate argument; the area choice from the form
        // travels inside answers.
        model.submitUsers(selectedAreaId, answers);
    }

    @Override
    public Intent createIntent(GenericField genericField) {
        // The field argument is ignored, so every field opens the same CreateUserActivity.
        return new Intent(view.getContext(), CreateUserActivity.class);
    }

    @Override
    public void showServiceError(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void onSuccess() {
        // The model calls this after finishLoading; the message placeholder is filled with the app
        // name.
        view.showSuccessAlert(
                StringUtils.getText("WARNING"),
                AppUtils.replacePlaceholder(
                        StringUtils.getText("CREATE_USER_SUCCESSFUL"),
                        view.getContext().getResources().getString(R.string.app_name)
                )
        );
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
