/*
 * Drives a filter form for a product list. It builds a three-field form with free text, a group
 * choice, and a status choice whose options depend on the chosen group. It pre-fills the form from
 * the last saved filter and turns the submitted answers into a QueryFilter that is handed to the
 * view. restoreState supplies the previous filter and the DataBundle of groups and per-group
 * sub-items, and setPresenter supplies the ProductsView before showLoading builds the form. Every
 * later step finds the form again through view.findViewById2 with the same id. The answers list
 * keeps a snapshot of earlier selections so that a change of group can be detected and the status
 * options rebuilt.
 */
package filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.form.FormListener;
import app.form.FormView;
import app.response.FieldsForm;
import app.util.StringUtils;
import awards.view.DataBundle;
import awards.view.LoadingView;
import awards.view.ProductsView;
import strings.StringDecoder;
import handlers.BaseResult;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterPresenter implements LoadingView {

    /**
     * Set by setPresenter. Every method that touches the form or shows results goes through it, so
     * it must be set before showLoading, refresh or onRetry.
     */
    private ProductsView view;

    public static final String KEY_FILTER_ARGS = StringDecoder.decode(-322507044000486L);
    public static final String KEY_FILTER_LIST = StringDecoder.decode(-322545698706150L);
    public static final String KEY_FILTER_CATEGORY = StringDecoder.decode(-322584353411814L);

    /**
     * Holds the last filter applied, either restored from the bundle or replaced in onRetry. The
     * build*Answers methods read it to pre-fill the form, and they use it only when it is a
     * QueryFilter.
     */
    private BaseResult filter;
    /**
     * Supplies the group options through getItems and, for each group key, the status options
     * through getItemsByKey.
     */
    private DataBundle dataSource;

    /**
     * Snapshot of the previous form answers. refreshSelection compares the current group answer
     * against it, and buildFilterAnswers seeds it with the restored group answer so that the first
     * edit is compared with the pre-filled value.
     */
    private ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void errorService(HappyException ex) {

    }

    @Override
    public int getLayoutResId() {
        return AppUtils.primaryColor;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void setPresenter(ProductsView view) {
        this.view = view;
    }

    @Override
    public void showLoading() {
        view.dismissDialog();
        view.refreshList();
        // buildFormViews reads filter and dataSource, so restoreState must have run for the form
        // to come up pre-filled.
        view.showViews(buildFormViews());
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void restoreState(Bundle args) {
        // Either value may be absent. A null filter leaves the form unfilled, and a null
        // dataSource leaves the group and status option lists empty.
        filter = (BaseResult) args.getSerializable(StringDecoder.decode(-321725359952614L));
        dataSource = (DataBundle) args.getSerializable(StringDecoder.decode(-321755424723686L));
    }

    private ArrayList<View> buildFormViews() {
        ArrayList<View> list = new ArrayList<>();

        FieldsForm fields = buildForm();

        final FormView formView = new FormView(view.getActivity(), fields, null, null);
        // refresh, updateSubOptions and currentValidation all use this same fixed id to find the
        // form through the view.
        formView.setId(254194947); //FORM_ID
        list.add(formView);
        formView.setColorView(AppUtils.primaryColor);
        formView.loadForm();

        // Any field action re-checks the group selection so that the status options follow the
        // chosen group.
        formView.setFormEvents(new FormListener() {
            @Override
            public void onFieldAction(GenericField field) {
                refreshSelection();
            }
        });

        // Hiding is decided from the built FieldsForm, not from the live state of the form.
        hideIfEmpty(fields, formView);

        return list;
    }

    @Override
    public void refresh() {
        FormView formView = (FormView) view.findViewById2(254194947); //FORM_ID
        formView.resetAll();
        // onRetry then rebuilds the filter from whatever the reset form reports.
        onRetry();
    }

    @Override
    public void onRetry() {
        GenericFormValidation fields = currentValidation();
        ArrayList<GenericFieldAnswer> answers = fields.getGenericFieldAnswers();
        GenericFieldAnswer searchText = findAnswer(answers, StringDecoder.decode(-322270820799206L));
        GenericFieldAnswer idCategory = findAnswer(answers, StringDecoder.decode(-322309475504870L));
        GenericFieldAnswer idStatus = findAnswer(answers, StringDecoder.decode(-322348130210534L));
        // Without a text answer, the query falls back to a fixed default string rather than null.
        String query = searchText != null ? searchText.getValue() : StringDecoder.decode(-322386784916198L);

        BaseData group = findOption(idCategory);

        // The status is looked up only under the chosen group's key, so a status answer without a
        // matching group is dropped. For example, group "4" with status "9" finds status 9 only if
        // it is listed under key "4".
        BaseData status = null;
        if (group != null) {
            status = findSubOption(idStatus, group.getKey());
        }
        QueryFilter queryFilter = new QueryFilter(query, group, status);
        // Stored so that the next buildForm pre-fills the form with this selection.
        filter = queryFilter;

        view.showTab(queryFilter);
    }

    private void refreshSelection() {
        GenericFormValidation fields = currentValidation();
        ArrayList<GenericFieldAnswer> answers = fields.getGenericFieldAnswers();
        GenericFieldAnswer groupAnswer = findAnswer(answers, StringDecoder.decode(-322391079883494L));

        // Compares the group answer in the live form with the one in the previous snapshot.
        GenericFieldAnswer lastGroup = findAnswer(this.answers, StringDecoder.decode(-322429734589158L));

        final boolean stateChanged = isAnswerChanged(lastGroup, groupAnswer);
        if (stateChanged) {
            // A cleared group passes null. HashMap.get(null) then finds no list unless a null key
            // exists, which leaves the status options empty.
            updateSubOptions(groupAnswer != null ? String.valueOf(groupAnswer.getOptionId()) : null);
        }
        // The snapshot is replaced on every field action, whether or not anything changed, so the
        // next comparison is always against the latest state.
        this.answers = answers;
    }

    // True when exactly one answer is present or both are present with different options
    private boolean isAnswerChanged(GenericFieldAnswer lastGroup, GenericFieldAnswer groupAnswer) {
        // For example, null and option 3 give true, 3 and 3 give false, 3 and 5 give true, and two
        // nulls give false.
        return (lastGroup != null || groupAnswer != null)
                && (lastGroup == null || groupAnswer == null || !lastGroup.getOptionId().equals(groupAnswer.getOptionId()));
    }

    /**
     * Builds the text, group and status fields in that order, each pre-filled from the saved
     * filter when one exists.
     */
    private FieldsForm buildForm() {
        ArrayList<GenericField> fields = new ArrayList<>();

        final ArrayList<GenericFieldAnswer> answers = buildSearchAnswers();
        GenericField textField = new GenericField(StringDecoder.decode(-321884273742566L),
                StringUtils.getText(StringDecoder.decode(-321922928448230L)),
                0, 0, 1, StringDecoder.decode(-321944403284710L), StringDecoder.decode(-321948698252006L), answers);

        final ArrayList<GenericFieldAnswer> filterAnswers = buildFilterAnswers();
        final ArrayList<GenericField> groupOptions = buildOptions();
        GenericField group = new GenericField(StringDecoder.decode(-321952993219302L),
                StringUtils.getText(StringDecoder.decode(-321991647924966L)),
                5, 0, 1, StringDecoder.decode(-322013122761446L), StringDecoder.decode(-322017417728742L),
                filterAnswers, groupOptions);
        // The saved group answers also become this field's values, which is what hideIfEmpty
        // inspects.
        group.setValues(filterAnswers);

        final String defaultValue = StringDecoder.decode(-322021712696038L);
        // Sub-options are built for the saved group's option id, or for a fixed default key when
        // no group was saved.
        String id = defaultValue;
        if (!filterAnswers.isEmpty()) {
            GenericFieldAnswer categoryAnswer = filterAnswers.get(0);
            id = String.valueOf(categoryAnswer.getOptionId());
        }

        final ArrayList<GenericFieldAnswer> statusAnswers = buildSubCategoryAnswers();
        final ArrayList<GenericField> statusOptions = buildSubOptions(id);
        GenericField status = new GenericField(StringDecoder.decode(-322030302630630L),
                StringUtils.getText(StringDecoder.decode(-322068957336294L)),
                5, 0, 1, StringDecoder.decode(-322103317074662L), StringDecoder.decode(-322107612041958L),
                statusAnswers, statusOptions);

        fields.add(textField);
        fields.add(group);
        fields.add(status);

        FieldsForm form = new FieldsForm();
        form.setFields(fields);

        return form;
    }

    private void updateSubOptions(String filterCategoryId) {
        FormView formView = (FormView) view.findViewById2(254194947); //FORM_ID
        final ArrayList<GenericField> statusOptions = buildSubOptions(filterCategoryId);
        // Replaces only the option list of the field with this id; the other fields keep their
        // options and answers.
        formView.setFieldOptions(StringDecoder.decode(-322468389294822L), statusOptions);
    }

    private void hideIfEmpty(final FieldsForm fields, final FormView formView) {
        boolean visibleGroup = false;
        // If no field with the checked id has values, the field with the second id is hidden.
        // Because only pre-filled values are seen, visibility depends on the restored filter and
        // not on live input.
        for (GenericField option : fields.getFields()) {
            if (StringDecoder.decode(-321806964331238L).equals(option.getId())
                    && !option.getValues().isEmpty()) {
                visibleGroup = true;
            }
        }
        if (!visibleGroup) {
            formView.hideField(StringDecoder.decode(-321845619036902L));
        }
    }

    private GenericFormValidation currentValidation() {
        FormView formView = (FormView) view.findViewById2(254194947); //FORM_ID
        return formView.buildFormValidation();
    }

    /**
     * Returns the last answer with the given field id, or null when none matches. The loop does
     * not stop at the first hit.
     */
    private GenericFieldAnswer findAnswer(ArrayList<GenericFieldAnswer> answers, String keyType) {
        GenericFieldAnswer response = null;
        for (GenericFieldAnswer answer : answers) {
            if (answer.getFieldId().equals(keyType)) {
                response = answer;
            }
        }
        return response;
    }

    /**
     * Matches the answer's option id against the group keys and keeps the last match. It returns
     * null when the answer is null or nothing matches, and it needs dataSource to be set whenever
     * an answer exists.
     */
    private BaseData findOption(GenericFieldAnswer answer) {
        BaseData response = null;
        if (answer != null) {
            for (BaseData option : dataSource.getItems()) {
                if (answer.getOptionId().equals(option.getKey())) {
                    response = option;
                }
            }
        }
        return response;
    }

    /**
     * Creates one option per group item, taking the key and label from the BaseData. The list is
     * empty when dataSource is null.
     */
    private ArrayList<GenericField> buildOptions() {
        ArrayList<GenericField> fields = new ArrayList<>();
        if (dataSource != null) {
            for (BaseData option : dataSource.getItems()) {
                fields.add(new GenericField(
                        option.getKey(),
                        option.getValue(),
                        0, 0, StringDecoder.decode(-322120496943846L), StringDecoder.decode(-322124791911142L)));
            }
        }
        return fields;
    }

    /**
     * Pre-fills the status field with the saved status key, if there is one.
     */
    private ArrayList<GenericFieldAnswer> buildSubCategoryAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (filter != null && filter instanceof QueryFilter) {
            QueryFilter searchFilter = (QueryFilter) filter;
            if (searchFilter.getStatusData() != null) {
                answers.add(
                        new GenericFieldAnswer(
                                StringDecoder.decode(-322129086878438L),
                                searchFilter.getStatusData().getKey(),
                                0,
                                StringDecoder.decode(-322167741584102L),
                                StringDecoder.decode(-322172036551398L)));
            }
        }
        return answers;
    }

    /**
     * Unlike the other builders, this one also appends its answer to the snapshot.
     * refreshSelection therefore sees the restored group as the previous selection and rebuilds
     * options only if the group actually changes.
     */
    private ArrayList<GenericFieldAnswer> buildFilterAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (filter != null && filter instanceof QueryFilter) {
            QueryFilter searchFilter = (QueryFilter) filter;
            if (searchFilter.getGroupData() != null) {
                answers.add(
                        new GenericFieldAnswer(
                                StringDecoder.decode(-322176331518694L),
                                searchFilter.getGroupData().getKey(),
                                0,
                                StringDecoder.decode(-322214986224358L),
                                StringDecoder.decode(-322219281191654L)));
            }
            this.answers.addAll(answers);
        }
        return answers;
    }

    /**
     * Looks up the status list under the group key. A missing level (no dataSource, no map, or no
     * entry for the key) yields an empty list.
     */
    private ArrayList<GenericField> buildSubOptions(String filterCategoryId) {
        ArrayList<GenericField> fields = new ArrayList<>();
        if (dataSource != null) {
            HashMap<String, ArrayList<BaseData>> subItems = dataSource.getItemsByKey();

            if (subItems != null) {
                ArrayList<BaseData> subOptions = subItems.get(filterCategoryId);

                if (subOptions != null) {

                    for (BaseData subOption : subOptions) {
                        fields.add(new GenericField(
                                subOption.getKey(),
                                subOption.getValue(),
                                0, 0, StringDecoder.decode(-322111907009254L), StringDecoder.decode(-322116201976550L)));
                    }
                }
            }
        }
        return fields;
    }

    /**
     * Adds a text answer only when the saved search text is non-empty.
     */
    private ArrayList<GenericFieldAnswer> buildSearchAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (filter != null && filter instanceof QueryFilter) {
            QueryFilter searchFilter = (QueryFilter) filter;
            if (!TextUtils.isEmpty(searchFilter.getSearchText())) {
                answers.add(
                        new GenericFieldAnswer(
                                StringDecoder.decode(-322223576158950L),
                                StringDecoder.decode(-322262230864614L),
                                0,
                                searchFilter.getSearchText(),
                                StringDecoder.decode(-322266525831910L)));
            }
        }
        return answers;
    }

    /**
     * Searches only the items listed under the given group key and keeps the last match. It
     * returns null when the answer is null or the key has no list.
     */
    private BaseData findSubOption(GenericFieldAnswer answer, String key) {
        BaseData response = null;
        if (answer != null) {
            ArrayList<BaseData> items = dataSource.getItemsByKey().get(key);
            if (items != null) {
                for (BaseData option : items) {
                    if (answer.getOptionId().equals(option.getKey())) {
                        response = option;
                    }
                }
            }
        }
        return response;
    }
}
