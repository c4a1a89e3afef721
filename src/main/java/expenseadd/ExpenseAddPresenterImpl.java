package expenseadd;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CategoryExpense;
import com.valtevel.woworker.beans.CostCenter;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.network.SettingsFetcher;
import app.network.UserFetcher;
import app.response.CostCenterResponse;
import app.response.ExpenseResponse;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import form.presenter.FormValidationView;
import strings.StringDecoder;

/**
 * Presenter of the add expense screen. A new expense starts empty; an expense passed in the
 * extras is edited, and the form starts with its values. The cost centres (with their categories)
 * are loaded first; the category options follow the chosen cost centre. Saving sends the form's
 * answers and closes the screen with RESULT_OK once the expense is stored.
 */
public class ExpenseAddPresenterImpl implements ExpenseAddPresenter, SettingsFetcher.SettingsCallback,
        UserFetcher.UserCallback {

    private final FormValidationView view;
    private final Context context;

    /** The expense being edited; null for a new one. */
    private Expense expense;
    private final ArrayList<CostCenter> costCenters = new ArrayList<>();
    private String selectedCostCenterId;

    public ExpenseAddPresenterImpl(FormValidationView view) {
        this.view = view;
        this.context = view.getContext();
    }

    // ==============================================================
    // Flow
    // ==============================================================

    /**
     * The expense travels under the key ExpenseDetailActivity puts it.
     */
    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            // With no expense under the key, a new one is added.
            expense = (Expense) extras.getSerializable(StringDecoder.decode(-263996704527078L));
            if (expense != null && expense.getCostcenter() != null) {
                // The cost centre is taken from the edited expense first, so its categories are
                // offered once the centres load.
                selectedCostCenterId = expense.getCostcenter().getId();
            }
        }
    }

    /**
     * Without a session nothing is loaded.
     */
    @Override
    public void showProgress() {
        // The save button is set up even when there is no session.
        view.setupSaveButton();
        UserSession session = getUserData();
        // Without a session no request is made, so onSettings is never called.
        if (session != null) {
            String url = UrlBuilder.buildLoadUrl(session.getSessionId(), DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            SettingsFetcher.request(url, this);
        }
    }

    @Override
    public void onSettings(CostCenterResponse response) {
        // Clearing first makes a repeated load replace the list instead of adding to it. A null
        // response leaves no cost centres, and the form then counts as not fillable.
        costCenters.clear();
        if (response != null && response.getCostCenters() != null) {
            costCenters.addAll(response.getCostCenters());
        }
        view.finishLoading();
        view.hideLoading();
    }

    /**
     * A form with errors shows them and sends nothing.
     */
    @Override
    public void refresh() {
        GenericFormValidation validation = view.getFormValidation();
        if (!TextUtils.isEmpty(validation.getErrors())) {
            view.showDialog(null, validation.getErrors());
            return;
        }
        UserSession session = getUserData();
        if (session != null) {
            // A null id asks for a new expense; the id of the edited one updates it.
            String url = UrlBuilder.buildAddExpenseUrl(session.getSessionId(), expense != null ? expense.getId() : null,
                    validation.getGenericFieldAnswers(), DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            UserFetcher.request(url, this);
        }
    }

    /**
     * The expense was stored: the screen closes with RESULT_OK.
     */
    @Override
    public void onUser(ExpenseResponse response) {
        view.finishLoading();
        view.focusFirstError();
    }

    @Override
    public void failureCall(HappyException exception) {
        // Loading ends before the error shows, so the progress does not stay over it.
        view.finishLoading();
        view.errorService(exception);
    }

    /**
     * When the chosen cost centre changed, the category options are refreshed.
     */
    @Override
    public void clearFields() {
        String chosen = selectedCostCenterId;
        // The last answer whose option id names a loaded cost centre wins. Answers for other
        // fields match no cost centre and are skipped.
        for (GenericFieldAnswer answer : view.getFormValidation().getGenericFieldAnswers()) {
            if (findCostCenter(answer.getOptionId()) != null) {
                chosen = answer.getOptionId();
            }
        }
        // With the same choice nothing is rebuilt, so a change to any other field does not reset
        // the categories.
        if (!TextUtils.equals(chosen, selectedCostCenterId)) {
            selectedCostCenterId = chosen;
            view.showContent();
        }
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    // ==============================================================
    // Form state
    // ==============================================================

    /**
     * The form can be filled only once there are cost centres.
     */
    @Override
    public boolean isValid() {
        return !costCenters.isEmpty();
    }

    /**
     * True when an existing expense is edited.
     */
    @Override
    public boolean isEditable() {
        return expense != null;
    }

    /**
     * Whether the edited expense already has a value at the level: 0 the expense, 1 its cost
     * centre, 2 its category.
     */
    @Override
    public boolean isOptionSelected(int level) {
        if (expense == null) {
            return false;
        }
        switch (level) {
            case 0:
                return true;
            case 1:
                return expense.getCostcenter() != null;
            case 2:
                return expense.getCategory() != null;
            default:
                return false;
        }
    }

    /**
     * The minimum number of answers of the choice fields: one while the form can be filled, none
     * when its fields are hidden.
     */
    @Override
    public int getCurrentPosition() {
        return isValid() ? 1 : 0;
    }

    /**
     * The name of the chosen cost centre.
     */
    @Override
    public String getLabel() {
        CostCenter costCenter = findCostCenter(selectedCostCenterId);
        // Empty when no cost centre is chosen, or the chosen one is not among those loaded.
        return costCenter != null ? costCenter.getName() : "";
    }

    /**
     * The category name of the edited expense.
     */
    @Override
    public String getTitle() {
        return expense != null && expense.getCategory() != null ? expense.getCategory().getName() : "";
    }

    /**
     * The date of the edited expense.
     */
    @Override
    public String getHint() {
        return expense != null && expense.getDate() != null ? expense.getDate() : "";
    }

    /**
     * The text shown for a number typed in the form.
     */
    @Override
    public String getOptionText(int number) {
        return String.valueOf(number);
    }

    // ==============================================================
    // Options
    // ==============================================================

    /**
     * The cost centres as options.
     */
    @Override
    public ArrayList<GenericField> getExtraAnswers() {
        ArrayList<GenericField> options = new ArrayList<>();
        for (CostCenter costCenter : costCenters) {
            options.add(new GenericField(costCenter.getId(), costCenter.getName(), 0, 0, null, null));
        }
        return options;
    }

    /**
     * The categories of the chosen cost centre as options; none while no cost centre is chosen.
     */
    @Override
    public ArrayList<GenericField> getVisibleFields() {
        ArrayList<GenericField> options = new ArrayList<>();
        // A chosen id that is not among the loaded cost centres also gives no options.
        CostCenter costCenter = findCostCenter(selectedCostCenterId);
        if (costCenter != null) {
            for (CategoryExpense category : costCenter.getCategories()) {
                options.add(new GenericField(category.getId(), category.getName(), 0, 0, null, null));
            }
        }
        return options;
    }

    /**
     * No options are known for this field.
     */
    @Override
    public ArrayList<GenericField> getFields() {
        return new ArrayList<>();
    }

    /**
     * No options are known for this field.
     */
    @Override
    public ArrayList<GenericField> getOptionalFields() {
        return new ArrayList<>();
    }

    /**
     * One answer per option marked selected.
     */
    @Override
    public ArrayList<GenericFieldAnswer> buildAnswers(ArrayList<GenericField> fields) {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (fields != null) {
            for (GenericField field : fields) {
                if (field.isSelected()) {
                    answers.add(answer(field.getId(), field.getName()));
                }
            }
        }
        return answers;
    }

    // ==============================================================
    // Values of the edited expense (empty for a new expense)
    // ==============================================================

    @Override
    public ArrayList<GenericFieldAnswer> getSecondaryAnswers() {
        CostCenter costCenter = expense != null ? expense.getCostcenter() : null;
        return costCenter != null ? single(answer(costCenter.getId(), costCenter.getName())) : new ArrayList<>();
    }

    @Override
    public ArrayList<GenericFieldAnswer> getSubcategoryAnswers() {
        if (expense == null || expense.getCategory() == null) {
            return new ArrayList<>();
        }
        return single(answer(expense.getCategory().getId(), expense.getCategory().getName()));
    }

    @Override
    public ArrayList<GenericFieldAnswer> getGroupedAnswers() {
        if (expense == null || expense.getCountry() == null) {
            return new ArrayList<>();
        }
        // The country has no option id here; only its name is passed on.
        return single(answer("", expense.getCountry().getName()));
    }

    @Override
    public ArrayList<GenericFieldAnswer> getInputAnswer() {
        // An empty or missing value gives no answer; see textAnswer.
        return expense != null ? textAnswer(expense.getDate()) : new ArrayList<>();
    }

    @Override
    public ArrayList<GenericFieldAnswer> getNumberAnswer() {
        // String.valueOf never gives empty text, so an edited expense always has one answer here,
        // even for a zero total.
        return expense != null ? textAnswer(String.valueOf(expense.getTotalCurrency())) : new ArrayList<>();
    }

    @Override
    public ArrayList<GenericFieldAnswer> getLabelAnswer() {
        return expense != null ? textAnswer(expense.getLocation()) : new ArrayList<>();
    }

    @Override
    public ArrayList<GenericFieldAnswer> getTitleAnswer() {
        return expense != null ? textAnswer(expense.getObservations()) : new ArrayList<>();
    }

    @Override
    public ArrayList<GenericFieldAnswer> getTextAnswer() {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<GenericFieldAnswer> getNoteAnswer() {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<GenericFieldAnswer> getDescriptionAnswer() {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<GenericFieldAnswer> getPrimaryAnswers() {
        return new ArrayList<>();
    }

    // ==============================================================
    // Helpers
    // ==============================================================

    private CostCenter findCostCenter(String id) {
        // A null id matches nothing. Otherwise the first cost centre with that id is returned.
        if (id != null) {
            for (CostCenter costCenter : costCenters) {
                if (id.equals(costCenter.getId())) {
                    return costCenter;
                }
            }
        }
        return null;
    }

    private static GenericFieldAnswer answer(String optionId, String value) {
        return new GenericFieldAnswer("", optionId, 0, value, "");
    }

    private static ArrayList<GenericFieldAnswer> single(GenericFieldAnswer answer) {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        answers.add(answer);
        return answers;
    }

    /**
     * An empty value gives no answer.
     */
    private static ArrayList<GenericFieldAnswer> textAnswer(String value) {
        // Both null and "" count as empty.
        return TextUtils.isEmpty(value) ? new ArrayList<>() : single(answer("", value));
    }
}
