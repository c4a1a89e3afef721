/*
 * Builds a three-field form for expense filter values, prefills it from the last ExpenseFilter,
 * and turns the submitted answers into a new ExpenseFilter that it hands to the view. setPresenter
 * must come first, since the methods that build or read the form dereference view. showLoading
 * builds and shows a FormView tagged with a fixed id, and getValidation, refresh and onRetry later
 * find that same FormView by the id, so they need showLoading to have run. formData is the shared
 * state: restoreState or onRetry sets it, and the three answer builders read it to prefill fields.
 */
package app.expenses3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.FieldsForm;

import java.util.ArrayList;
import java.util.Calendar;

import app.form.FormView;

import awards.view.LoadingView;
import awards.view.ProductsView;

import handlers.BaseResult;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.StringUtils;

public class ExpenseFormPresenter implements LoadingView {

    public static final String DEFAULT_THIRD_VALUE = StringDecoder.decode(-319491976958694L);
    public static final String DEFAULT_FIRST_VALUE = StringDecoder.decode(-319414667547366L);
    public static final String DEFAULT_SECOND_VALUE = StringDecoder.decode(-319453322253030L);

    private ProductsView view;
    /**
     * Last filter, restored from a bundle or built by onRetry; any BaseResult other than an
     * ExpenseFilter yields no prefilled answers.
     */
    private BaseResult formData;

    private ArrayList<View> buildViews() {
        ArrayList<View> list = new ArrayList<>();
        FieldsForm form = this.buildForm();
        FormView formView = new FormView(this.view.getActivity(), form, null, null);
        // The id set here is the lookup key used by getValidation and refresh, so all three places
        // must keep the same value.
        formView.setId(254194947);
        formView.setColorView(this.getLayoutResId());
        formView.loadForm();
        list.add(formView);
        return list;
    }

    // Returns the last answer whose field id matches.
    private GenericFieldAnswer findAnswer(ArrayList<GenericFieldAnswer> answers, String fieldName) {
        GenericFieldAnswer resultAnswer = null;
        for (GenericFieldAnswer answer : answers) {
            if (answer.getFieldId().equals(fieldName)) {
                resultAnswer = answer;
            }
        }
        return resultAnswer;
    }

    private GenericFormValidation getValidation() {
        // Reads the current answers from the FormView that buildViews added; the lookup only finds
        // it after showLoading has shown the form.
        return ((FormView) this.view.findViewById2(254194947)).buildFormValidation();
    }

    private ArrayList<GenericFieldAnswer> buildFirstAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

        if (formData != null && formData instanceof ExpenseFilter) {
            ExpenseFilter formData = (ExpenseFilter) (this.formData);

            // Only a non-empty second value becomes an answer, so a null or empty one leaves its
            // field without a prefill.
            if (!TextUtils.isEmpty(formData.getSecondValue())) {
                answers.add(new GenericFieldAnswer(StringDecoder.decode(-319191329247974L), StringDecoder.decode(-319229983953638L), 0, formData.getSecondValue(), StringDecoder.decode(-319234278920934L)));
            }
        }
        return answers;
    }

    private ArrayList<GenericField> buildFields() {
        ArrayList<GenericField> fields = new ArrayList<>();
        // A single date field built with the date ten years back from getDefaultBirthDate and
        // today's date from DateUtils.
        fields.add(new GenericField(StringDecoder.decode(-319015235588838L), StringDecoder.decode(-319053890294502L), 0, 0, this.getDefaultBirthDate(), DateUtils.currentDate()));
        return fields;
    }

    private ArrayList<GenericFieldAnswer> buildSecondAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (formData != null && formData instanceof ExpenseFilter) {
            ExpenseFilter formData = (ExpenseFilter) (this.formData);
            if (!TextUtils.isEmpty(formData.getThirdValue())) {
                answers.add(new GenericFieldAnswer(StringDecoder.decode(-319144084607718L), StringDecoder.decode(-319182739313382L), 0, formData.getThirdValue(), StringDecoder.decode(-319187034280678L)));
            }
        }
        return answers;
    }

    private FieldsForm buildForm() {
        ArrayList<GenericField> fields = new ArrayList<>();
        // Prefills map across the builders: the first field takes firstValue via
        // buildThirdAnswers, the second takes secondValue via buildFirstAnswers, and the third
        // takes thirdValue via buildSecondAnswers. The second and third fields are built with type
        // 7, and each gets its own fresh list from buildFields.
        GenericField field1 = new GenericField(StringDecoder.decode(-318774717420262L), StringUtils.translate(StringDecoder.decode(-318813372125926L)), 0, 0, 1, StringDecoder.decode(-318834846962406L), StringDecoder.decode(-318839141929702L), this.buildThirdAnswers());
        GenericField fieldTextView = new GenericField(StringDecoder.decode(-318843436896998L), StringUtils.translate(StringDecoder.decode(-318882091602662L)), 7, 0, 1, StringDecoder.decode(-318925041275622L), StringDecoder.decode(-318929336242918L), this.buildFirstAnswers(), this.buildFields());
        GenericField field2 = new GenericField(StringDecoder.decode(-318933631210214L), StringUtils.translate(StringDecoder.decode(-318972285915878L)), 7, 0, 1, StringDecoder.decode(-319006645654246L), StringDecoder.decode(-319010940621542L), this.buildSecondAnswers(), this.buildFields());
        fields.add(field1);
        fields.add(fieldTextView);
        fields.add(field2);
        FieldsForm form = new FieldsForm();
        form.setFields(fields);
        return form;
    }

    private String getDefaultBirthDate() {
        Calendar currentDate = Calendar.getInstance();
        // Moves the current time back ten calendar years to the same day of the month; Calendar
        // clamps a leap day to the last day of that month when the target year is not a leap year.
        currentDate.add(Calendar.YEAR, -10);
        return DateUtils.format(currentDate.getTime(), StringDecoder.decode(-319058185261798L));
    }

    private ArrayList<GenericFieldAnswer> buildThirdAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

        if (formData != null && formData instanceof ExpenseFilter) {
            ExpenseFilter formData = (ExpenseFilter) this.formData;

            if (!TextUtils.isEmpty(formData.getFirstValue())) {
                answers.add(new GenericFieldAnswer(StringDecoder.decode(-319238573888230L), StringDecoder.decode(-319277228593894L), 0, formData.getFirstValue(), StringDecoder.decode(-319281523561190L)));
            }
        }
        return answers;
    }

    @Override
    public void showLoading() {
        // Clears any dialog and refreshes the list before adding the freshly built form, so the
        // form shown reflects the current formData prefills.
        this.view.dismissDialog();
        this.view.refreshList();
        this.view.showViews(this.buildViews());
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void restoreState(Bundle bundle) {
        // Replaces formData with whatever is stored under the decoded key; a missing entry makes
        // getSerializable return null, which leaves the form without prefills.
        this.formData = (BaseResult) bundle.getSerializable(StringDecoder.decode(-318744652649190L));
    }

    @Override
    public void showData(Object o) {

    }

    @Override
    public void errorService(HappyException exception) {

    }

    @Override
    public void finishLoading() {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setPresenter(ProductsView presenter) {
        this.view = presenter;
    }

    @Override
    public void refresh() {
        // Calls resetAll on the form before onRetry, so the filter built next comes from the
        // answers the form reports after that reset.
        FormView viewById = ((FormView) this.view.findViewById2(254194947));
        viewById.resetAll();
        this.onRetry();
    }

    @Override
    public void onRetry() {
        // Looks up each of the three answer ids; findAnswer returns null for an id the form did
        // not report, and that value then falls back to its locally decoded default.
        ArrayList<GenericFieldAnswer> answers = this.getValidation().getGenericFieldAnswers();
        GenericFieldAnswer firstAnswer = this.findAnswer(answers, StringDecoder.decode(-319285818528486L));
        GenericFieldAnswer secondAnswer = this.findAnswer(answers, StringDecoder.decode(-319324473234150L));
        GenericFieldAnswer thirdAnswer = this.findAnswer(answers, StringDecoder.decode(-319363127939814L));
        String firstDefault = StringDecoder.decode(-319401782645478L);
        String secondDefault = StringDecoder.decode(-319406077612774L);
        String thirdDefault = StringDecoder.decode(-319410372580070L);
        String firstValue = firstAnswer != null ? firstAnswer.getValue() : firstDefault;
        String secondValue = secondAnswer != null ? secondAnswer.getValue() : secondDefault;
        String thirdValue = thirdAnswer != null ? thirdAnswer.getValue() : thirdDefault;
        // Storing the new filter in formData before showTab means a later showLoading prefills the
        // form with these same values.
        ExpenseFilter filter = new ExpenseFilter(firstValue, secondValue, thirdValue);
        this.formData = filter;
        this.view.showTab(filter);
    }

    @Override
    public int getLayoutResId() {
        // Resolves a color value from resources through the view's context; buildViews passes it
        // to the form's setColorView.
        return this.view.getContext().getResources().getColor(R.color.profile_expenses_1);
    }
}
