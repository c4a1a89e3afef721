/*
 * Builds and drives the expense filter form on a ProductsView, acting as the LoadingView of an
 * ExpenseCategoriesLoader. setPresenter must run first; showLoading then starts the request.
 * showData stores the returned cost centers and builds a FormView with search, cost-center,
 * category, start-date and end-date fields, prefilled from answerData. Each field action checks
 * the cost-center answer against previousAnswers and swaps the category options when it changed.
 * onRetry reads the form back, resolves the selections against costCenters, and hands a new
 * ExpenseRequestParams to the view, keeping it in answerData for later prefill.
 */
package app.expenses2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.CategoryExpense;
import com.valtevel.woworker.beans.CostCenter;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.form.FormListener;
import app.form.FormView;
import app.response.CostCenterResponse;
import app.response.FieldsForm;
import app.util.DateUtils;
import app.util.StringUtils;
import awards.view.LoadingView;
import awards.view.ProductsView;
import handlers.BaseResult;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExpenseFormPresenter implements LoadingView {


    public static final String KEY_FORM_ID = StringDecoder.decode(-321003805446886L);
    public static final String KEY_COST_CENTER_ID = StringDecoder.decode(-321042460152550L);
    public static final String KEY_CATEGORY_ID = StringDecoder.decode(-321081114858214L);
    public static final String KEY_FROM_DATE = StringDecoder.decode(-321119769563878L);
    public static final String KEY_TO_DATE = StringDecoder.decode(-321158424269542L);
    /**
     * Set by setPresenter; most methods dereference it unchecked, so setPresenter must come before
     * any other call.
     */
    private ProductsView view;
    /**
     * Last filter request, set from restoreState or onRetry. The build*Answers methods prefill
     * only when it is an ExpenseRequestParams; any other BaseResult is ignored by them.
     */
    private BaseResult answerData;
    private ExpenseCategoriesLoader loader;
    /**
     * Assigned in showData just before buildForm; every option builder and lookup iterates it
     * unchecked, so no form work can happen before the first response arrives.
     */
    private ArrayList<CostCenter> costCenters;
    /**
     * Form answers as of the last field action. buildCostCenterAnswers and buildCategoryAnswers
     * append their prefilled answers here, so the first change is compared against the restored
     * selection.
     */
    private ArrayList<GenericFieldAnswer> previousAnswers = new ArrayList<>();

    /**
     * Returns at most one answer, and only when the stored request has non-empty search text. The
     * text goes in the fourth constructor slot, as with the date answers, while cost-center and
     * category answers put their key in the second slot.
     */
    private ArrayList<GenericFieldAnswer> buildNameAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (answerData != null && answerData instanceof ExpenseRequestParams) {
            ExpenseRequestParams request = (ExpenseRequestParams) answerData;
            if (!TextUtils.isEmpty(request.getSearchText())) {
                GenericFieldAnswer answer = new GenericFieldAnswer(
                        StringDecoder.decode(-320634438259430L),
                        StringDecoder.decode(-320673092965094L),
                        0,
                        request.getSearchText(),
                        StringDecoder.decode(-320677387932390L));
                answers.add(answer);
            }
        }
        return answers;
    }

    /**
     * Only hides a field: if no field whose id equals the first constant has a non-empty values
     * list, the field named by the second constant is hidden. It runs once from buildForm, so
     * later option swaps by refreshCategories do not re-evaluate it.
     */
    private void validateRequiredFields(FieldsForm fieldsForm, FormView form) {
        boolean hasCategory = false;
        List<GenericField> fields = fieldsForm.getFields();
        for (GenericField field : fields) {
            if (StringDecoder.decode(-319762559898342L).equals(field.getId())) {
                if (!field.getValues().isEmpty()) {
                    hasCategory = true;
                }
            }
        }
        if (!hasCategory) {
            form.hideField(StringDecoder.decode(-319801214604006L));
        }
    }

    /**
     * Relies on the form carrying R.id.expenses_form from buildForm. A null, empty or unknown
     * cost-center id yields an empty option list, which clears the category choices.
     */
    private void refreshCategories(String costCenterId) {
        FormView form = (FormView) view.findViewById2(R.id.expenses_form);
        ArrayList<GenericField> categoryField = buildCategoryFields(costCenterId);
        form.setFieldOptions(StringDecoder.decode(-320965150741222L), categoryField);
    }

    /**
     * Registered as the form's field-action callback. Only a change in the cost-center option
     * triggers a category refresh; changes to other fields just update previousAnswers.
     */
    private void onFormChanged() {
        ArrayList<GenericFieldAnswer> answers = getFormValidation().getGenericFieldAnswers();
        GenericFieldAnswer costCenterAnswer = findAnswer(answers, StringDecoder.decode(-320887841329894L));
        GenericFieldAnswer previousCostCenterAnswer = findAnswer(previousAnswers, StringDecoder.decode(-320926496035558L));
        boolean needsRefresh = isAnswerChanged(previousCostCenterAnswer, costCenterAnswer);
        if (needsRefresh) {
            // costCenterAnswer can be null here when the selection was cleared. The category
            // options are then emptied.
            refreshCategories(costCenterAnswer != null ? String.valueOf(costCenterAnswer.getOptionId()) : null);
        }
        // Stored after the comparison so the next action compares against this state; storing
        // first would make every comparison see no change.
        previousAnswers = answers;
    }

    /**
     * Returns a single-item list holding the new form. The id must be set because
     * refreshCategories, getFormValidation and refresh later locate the form through findViewById2
     * with it.
     */
    private ArrayList<View> buildForm() {
        ArrayList<View> views = new ArrayList<>();
        FieldsForm fieldsForm = buildFormData();
        FormView formView = new FormView(view.getActivity(), fieldsForm, null, null);
        formView.setId(R.id.expenses_form);
        // getLayoutResId resolves a color value, not a layout, and that color is what setColorView
        // receives.
        formView.setColorView(getLayoutResId());
        formView.loadForm();
        formView.setFormEvents(new FormListener() {
            @Override
            public void onFieldAction(GenericField field) {
                onFormChanged();
            }
        });
        views.add(formView);
        validateRequiredFields(fieldsForm, formView);
        return views;
    }

    /**
     * Linear scan without a break, so when several answers share a field id the last one wins;
     * returns null when none match. Every answer needs a non-null field id.
     */
    private GenericFieldAnswer findAnswer(ArrayList<GenericFieldAnswer> answers, String fieldId) {
        GenericFieldAnswer value = null;
        for (GenericFieldAnswer answer : answers) {
            if (answer.getFieldId().equals(fieldId)) {
                value = answer;
            }
        }
        return value;
    }

    /**
     * Builds a new validation snapshot from the form's current state on each call.
     */
    private GenericFormValidation getFormValidation() {
        FormView form = (FormView) view.findViewById2(R.id.expenses_form);
        return form.buildFormValidation();
    }

    /**
     * Returns a BaseData for the chosen category only if it belongs to the cost center with the
     * given id. The break leaves only the category loop, so the outer scan continues. Example:
     * cost center "7" holds categories "a" and "b"; option "b" with id "7" gives BaseData("b",
     * name of b), while id "8" gives null.
     */
    private BaseData findCategoryData(GenericFieldAnswer categoryAnswer, String costCenterId) {
        BaseData category = null;
        if (categoryAnswer != null) {
            for (CostCenter costCenter : costCenters) {
                if (costCenter.getId().equals(costCenterId)) {
                    List<CategoryExpense> categories = costCenter.getCategories();
                    for (CategoryExpense item : categories) {
                        if (categoryAnswer.getOptionId().equals(item.getId())) {
                            category = new BaseData(item.getId(), item.getName());
                            break;
                        }
                    }
                }
            }
        }
        return category;
    }

    /**
     * Uses the first cost center whose id matches and turns each of its categories into an option
     * keyed by category id. Empty, null or unknown ids give an empty list.
     */
    private ArrayList<GenericField> buildCategoryFields(String costCenterId) {
        ArrayList<GenericField> genericFields = new ArrayList<>();
        if (!TextUtils.isEmpty(costCenterId)) {
            CostCenter selectedCostCenter = null;
            for (CostCenter item : costCenters) {
                if (item.getId().equals(costCenterId)) {
                    selectedCostCenter = item;
                    break;
                }
            }
            if (selectedCostCenter != null) {
                for (CategoryExpense item : selectedCostCenter.getCategories()) {
                    genericFields.add(new GenericField(
                            item.getId(),
                            item.getName(),
                            0,
                            0,
                            StringDecoder.decode(-320411099960038L),
                            StringDecoder.decode(-320415394927334L)));
                }
            }
        }
        return genericFields;
    }

    /**
     * Prefills the category with the stored category key; that key is the option id that onRetry
     * and onFormChanged later read back.
     */
    private ArrayList<GenericFieldAnswer> buildCategoryAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (answerData != null && answerData instanceof ExpenseRequestParams) {
            ExpenseRequestParams expenseRequest = (ExpenseRequestParams) answerData;
            if (expenseRequest.getCategory() != null) {
                GenericFieldAnswer answer = new GenericFieldAnswer(
                        StringDecoder.decode(-320539948978918L),
                        expenseRequest.getCategory().getKey(),
                        0,
                        StringDecoder.decode(-320578603684582L),
                        StringDecoder.decode(-320582898651878L));
                answers.add(answer);
            }
            // Seeding previousAnswers means the first field action sees the restored selection as
            // the previous one, so it does not reload options buildFormData already set. The list
            // is appended to, not replaced.
            previousAnswers.addAll(answers);
        }
        return answers;
    }

    /**
     * One option per cost center, in list order, keyed by cost-center id and labelled with the
     * code, a separator constant and the name.
     */
    private ArrayList<GenericField> buildCostCenterFields() {
        ArrayList<GenericField> costCenterFields = new ArrayList<>();
        for (CostCenter item : costCenters) {
            String optionName = item.getCode() + StringDecoder.decode(-320419689894630L) + item.getName();
            costCenterFields.add(new GenericField(
                    item.getId(),
                    optionName,
                    0,
                    0,
                    StringDecoder.decode(-320436869763814L),
                    StringDecoder.decode(-320441164731110L)));
        }
        return costCenterFields;
    }

    /**
     * The stored key must equal a cost-center id for buildFormData to find its categories and for
     * findCostCenterData to resolve it.
     */
    private ArrayList<GenericFieldAnswer> buildCostCenterAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (answerData != null && answerData instanceof ExpenseRequestParams) {
            ExpenseRequestParams expenseRequest = (ExpenseRequestParams) answerData;
            if (expenseRequest.getCostCenter() != null) {
                GenericFieldAnswer answer = new GenericFieldAnswer(
                        StringDecoder.decode(-320587193619174L),
                        expenseRequest.getCostCenter().getKey(),
                        0,
                        StringDecoder.decode(-320625848324838L),
                        StringDecoder.decode(-320630143292134L));
                answers.add(answer);
            }
            previousAnswers.addAll(answers);
        }
        return answers;
    }

    /**
     * Maps the chosen option id to BaseData(id, name) of the first matching cost center. Returns
     * null when nothing is chosen or no id matches, which also leaves the category unresolved in
     * onRetry.
     */
    private BaseData findCostCenterData(GenericFieldAnswer costCenterAnswer) {
        BaseData costCenterData = null;
        if (costCenterAnswer != null) {
            for (CostCenter item : costCenters) {
                if (costCenterAnswer.getOptionId().equals(item.getId())) {
                    costCenterData = new BaseData(item.getId(), item.getName());
                    break;
                }
            }
        }
        return costCenterData;
    }

    /**
     * At most one answer, only for a non-empty stored start date; buildEndDateAnswers mirrors this
     * for the end date.
     */
    private ArrayList<GenericFieldAnswer> buildStartDateAnswers() {
        ArrayList<GenericFieldAnswer> startDateAnswer = new ArrayList<>();
        if (answerData != null && answerData instanceof ExpenseRequestParams) {
            ExpenseRequestParams expenseRequest = (ExpenseRequestParams) answerData;
            if (!TextUtils.isEmpty(expenseRequest.getFromDate())) {
                GenericFieldAnswer answer = new GenericFieldAnswer(
                        StringDecoder.decode(-320492704338662L),
                        StringDecoder.decode(-320531359044326L),
                        0,
                        expenseRequest.getFromDate(),
                        StringDecoder.decode(-320535654011622L));
                startDateAnswer.add(answer);
            }
        }
        return startDateAnswer;
    }

    /**
     * Returns a new single-entry list on each call, so the two date fields get separate objects.
     * The entry passes defaultStartDate() and today's date from DateUtils.
     */
    private ArrayList<GenericField> buildDefaultFields() {
        ArrayList<GenericField> defaultFields = new ArrayList<>();

        GenericField emptyOption = new GenericField(
                StringDecoder.decode(-320273661006566L),
                StringDecoder.decode(-320312315712230L),
                0,
                0,
                0,
                StringDecoder.decode(-320316610679526L),
                StringDecoder.decode(-320320905646822L),
                defaultStartDate(),
                DateUtils.currentDate(),
                null,
                null);

        defaultFields.add(emptyOption);
        return defaultFields;
    }

    private ArrayList<GenericFieldAnswer> buildEndDateAnswers() {
        ArrayList<GenericFieldAnswer> endDateAnswer = new ArrayList<>();
        if (answerData != null && answerData instanceof ExpenseRequestParams) {
            ExpenseRequestParams expenseRequest = (ExpenseRequestParams) answerData;
            if (!TextUtils.isEmpty(expenseRequest.getToDate())) {
                GenericFieldAnswer answer = new GenericFieldAnswer(
                        StringDecoder.decode(-320445459698406L),
                        StringDecoder.decode(-320484114404070L),
                        0,
                        expenseRequest.getToDate(),
                        StringDecoder.decode(-320488409371366L));
                endDateAnswer.add(answer);
            }
        }
        return endDateAnswer;
    }

    /**
     * Assembles the five fields in display order. Cost-center answers are built before the
     * category field because the category options depend on the prefilled cost center.
     */
    private FieldsForm buildFormData() {
        ArrayList<GenericField> formFields = new ArrayList<>();

        GenericField nameSearchField = new GenericField(
                StringDecoder.decode(-319839869309670L),
                StringUtils.translate(StringDecoder.decode(-319878524015334L)),
                0,
                0,
                1,
                StringDecoder.decode(-319899998851814L),
                StringDecoder.decode(-319904293819110L),
                buildNameAnswers());

        ArrayList<GenericFieldAnswer> costCenterAnswers = buildCostCenterAnswers();
        GenericField costCenterField = new GenericField(
                StringDecoder.decode(-319908588786406L),
                StringUtils.translate(StringDecoder.decode(-319947243492070L)),
                5,
                0,
                1,
                StringDecoder.decode(-319998783099622L),
                StringDecoder.decode(-320003078066918L),
                costCenterAnswers,
                buildCostCenterFields());

        // Without a prefilled cost center the id stays at this constant. With one, for example key
        // "12", the category options become the categories of cost center "12".
        String costCenterId = StringDecoder.decode(-320007373034214L);
        if (!costCenterAnswers.isEmpty()) {
            GenericFieldAnswer costCenterAnswer = costCenterAnswers.get(0);
            costCenterId = costCenterAnswer.getOptionId();
        }

        ArrayList<GenericFieldAnswer> categoryAnswers = buildCategoryAnswers();
        GenericField categoryField = new GenericField(
                StringDecoder.decode(-320015962968806L),
                StringUtils.translate(StringDecoder.decode(-320054617674470L)),
                5,
                0,
                1,
                StringDecoder.decode(-320093272380134L),
                StringDecoder.decode(-320097567347430L),
                categoryAnswers,
                buildCategoryFields(costCenterId));

        GenericField startDateField = new GenericField(
                StringDecoder.decode(-320101862314726L),
                StringUtils.translate(StringDecoder.decode(-320140517020390L)),
                7,
                0,
                1,
                StringDecoder.decode(-320183466693350L),
                StringDecoder.decode(-320187761660646L),
                buildStartDateAnswers(),
                buildDefaultFields());

        GenericField endDateField = new GenericField(
                StringDecoder.decode(-320192056627942L),
                StringUtils.translate(StringDecoder.decode(-320230711333606L)),
                7,
                0,
                1,
                StringDecoder.decode(-320265071071974L),
                StringDecoder.decode(-320269366039270L),
                buildEndDateAnswers(),
                buildDefaultFields());

        formFields.add(nameSearchField);
        formFields.add(costCenterField);
        formFields.add(categoryField);
        formFields.add(startDateField);
        formFields.add(endDateField);

        FieldsForm fieldsForm = new FieldsForm();
        fieldsForm.setFields(formFields);
        return fieldsForm;
    }

    /**
     * Subtracts ten calendar years from the current time and formats the result with the pattern
     * constant.
     */
    private String defaultStartDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -10);
        String format = StringDecoder.decode(-320325200614118L);
        return DateUtils.formatDate(calendar.getTime(), format);
    }

    /**
     * Clears the view's dialog and list before asking the loader for data. The loader answers
     * through showData, or through finishLoading and errorService, on this object.
     */
    @Override
    public void showLoading() {
        view.dismissDialog();
        view.refreshList();
        loader.sendRequest();
    }

    /**
     * Clears every answer first, so onRetry builds its request from the reset form.
     */
    @Override
    public void refresh() {
        FormView formView = (FormView) view.findViewById2(R.id.expenses_form);
        formView.resetAll();
        onRetry();
    }

    /**
     * Expects the CostCenterResponse delivered by the loader; any other type fails the cast.
     * costCenters must be set before buildForm, and each call builds a new form.
     */
    @Override
    public void showData(Object data) {
        CostCenterResponse costCenterResponse = (CostCenterResponse) data;
        costCenters = costCenterResponse.getCostCenters();
        ArrayList<View> views = buildForm();
        view.showViews(views);
    }

    /**
     * Creates the loader and points it back at this presenter so its callbacks land here; calling
     * it again replaces the loader.
     */
    @Override
    public void setPresenter(ProductsView dataView) {
        this.view = dataView;
        this.loader = new ExpenseCategoriesLoader(dataView.getContext());
        loader.setView(this);
    }

    /**
     * Unanswered fields keep their constant defaults. The category is resolved only inside the
     * resolved cost center, so a category without a matching cost center is dropped. The result is
     * kept in answerData, so a later form build prefills from it, and is passed to showTab.
     */
    @Override
    public void onRetry() {
        ArrayList<GenericFieldAnswer> answers = getFormValidation().getGenericFieldAnswers();

        GenericFieldAnswer nameAnswer = findAnswer(answers, StringDecoder.decode(-320681682899686L));
        GenericFieldAnswer costCenterAnswer = findAnswer(answers, StringDecoder.decode(-320720337605350L));
        GenericFieldAnswer categoryAnswer = findAnswer(answers, StringDecoder.decode(-320758992311014L));
        GenericFieldAnswer startDateAnswer = findAnswer(answers, StringDecoder.decode(-320797647016678L));
        GenericFieldAnswer endDateAnswer = findAnswer(answers, StringDecoder.decode(-320836301722342L));

        String searchText = StringDecoder.decode(-320874956428006L);
        BaseData costCenter = findCostCenterData(costCenterAnswer);
        BaseData category = costCenter != null ? findCategoryData(categoryAnswer, costCenter.getKey()) : null;
        String startDate = StringDecoder.decode(-320879251395302L);
        String endDate = StringDecoder.decode(-320883546362598L);

        if (nameAnswer != null) {
            searchText = nameAnswer.getValue();
        }
        if (startDateAnswer != null) {
            startDate = startDateAnswer.getValue();
        }
        if (endDateAnswer != null) {
            endDate = endDateAnswer.getValue();
        }

        answerData = new ExpenseRequestParams(searchText, costCenter, category, startDate, endDate);
        view.showTab((ExpenseRequestParams) answerData);
    }

    /**
     * True when exactly one side is null, or when both exist with different option ids; two nulls
     * count as unchanged. The check is symmetric, so argument order does not matter. Example: "3"
     * then "5" is a change, and null then "5" is one too.
     */
    private boolean isAnswerChanged(GenericFieldAnswer answer, GenericFieldAnswer previous) {
        boolean areDifferent = false;
        boolean areBothNull = answer == null && previous == null;
        if (!areBothNull) {
            if (answer == null || previous == null) {
                areDifferent = true;
            } else {
                if (!answer.getOptionId().equals(previous.getOptionId())) {
                    areDifferent = true;
                }
            }
        }
        return areDifferent;
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    /**
     * The stored value must be a BaseResult or the cast fails. A missing entry leaves answerData
     * null, and the form starts with no prefilled answers.
     */
    @Override
    public void restoreState(Bundle oldData) {
        answerData = (BaseResult) oldData.getSerializable(StringDecoder.decode(-319732495127270L));
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * Resolves the profile_expenses_1 color through the view's context.
     */
    @Override
    public int getLayoutResId() {
        return view.getContext().getResources().getColor(R.color.profile_expenses_1);
    }
}
