/*
 * Presents a dynamic form for entering an expense, driven by an ExpenseAddPresenterImpl through
 * FormValidationView callbacks. onCreate creates the presenter, hands it the intent extras and
 * calls showProgress, and the presenter then calls back into this activity. hideLoading builds a
 * FieldsForm from presenter data, creates a FormView under the fixed id 254194947 and puts it in
 * the container. It then hides fields and wires a text watcher. Every later callback finds the
 * form again by that id, so they depend on hideLoading having run first. The save button calls
 * presenter.refresh, and focusFirstError ends the screen with RESULT_OK.
 */
package com.valtevel.woworker.ui.profile.expenses.expense.add;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.ActivityExpenseAddBinding;
import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import app.dialog.DialogUtils2;

import expenseadd.ExpenseAddPresenter;
import expenseadd.ExpenseAddPresenterImpl;
import form.presenter.FormValidationView;

import app.form.FieldAnswerItem;
import app.form.FormListener;
import app.form.FormView;

import form.fields.TextFieldView;

import app.response.FieldsForm;

import app.util.StringUtils;

import java.util.ArrayList;

/**
 * Acts as the FormValidationView for the presenter. It builds, updates and reads a FormView that
 * it rebuilds whenever hideLoading runs.
 */
public class ExpenseAddActivity extends BaseActivity implements FormValidationView {

	/**
	 * Created in onCreate before any other method uses it. The form builder and every callback
	 * read their data from it.
	 */
	private ExpenseAddPresenter presenter;
	private ActivityExpenseAddBinding binding;
	/**
	 * Set by attachAmountWatcher to the first field found under its key. The text watcher rewrites
	 * this field's answers on each edit.
	 */
	private FieldAnswerItem amountField;

	/**
	 * Decoded once during class initialization, so each access reuses the same string instance.
	 * The same holds for the constants below.
	 */
	public static final String D = StringDecoder.decode(-259388204618470L);
	public static final String E = StringDecoder.decode(-259431154291430L);
	public static final String F = StringDecoder.decode(-259474103964390L);
	public static final String G = StringDecoder.decode(-259517053637350L);
	public static final String H = StringDecoder.decode(-259560003310310L);
	public static final String I = StringDecoder.decode(-259602952983270L);
	public static final String J = StringDecoder.decode(-259645902656230L);
	public static final String K = StringDecoder.decode(-259688852329190L);
	public static final String L = StringDecoder.decode(-259731802002150L);
	public static final String M = StringDecoder.decode(-259774751675110L);
	public static final String N = StringDecoder.decode(-259817701348070L);
	public static final String O = StringDecoder.decode(-259860651021030L);

	private void setupToolbar() {
		// setSupportActionBar has to run before getSupportActionBar, or the next call would return
		// null and no styling would be applied.
		this.setSupportActionBar(this.binding.toolbar);

		androidx.appcompat.app.ActionBar toolbar = this.getSupportActionBar();
		if(toolbar != null) {
			// The whole concatenation is parsed by Html.fromHtml, so any markup in the two decoded
			// parts applies to the translated title between them.
			toolbar.setTitle(Html.fromHtml(StringDecoder.decode(-257030267572966L) + StringUtils.translate(StringDecoder.decode(-257129051820774L)) + StringDecoder.decode(-257163411559142L)));
			Drawable upArrow = ResourcesCompat.getDrawable(this.getResources(), 2131231101, null);
			if(upArrow != null) {
				upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
				toolbar.setHomeAsUpIndicator(upArrow);
			}

			this.setStatusBarColor(this.getResources().getColor(R.color.profile_expenses_1));
			toolbar.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.profile_expenses_1)));
			toolbar.setDisplayShowHomeEnabled(true);
			toolbar.setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * Saving only asks the presenter to refresh. Validation and the result flow continue through
	 * the presenter's callbacks.
	 */
	private void onSaveClicked(View view) {
		this.presenter.refresh();
	}

	private void updateToolbarIcon() {
		// Called from onResume to reapply the white-tinted up arrow each time the screen returns
		// to the foreground.
		androidx.appcompat.app.ActionBar toolbar = this.getSupportActionBar();
		if(toolbar != null) {
			Drawable upArrow = ResourcesCompat.getDrawable(this.getResources(), 2131231101, null);
			if(upArrow != null) {
				upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
				toolbar.setHomeAsUpIndicator(upArrow);
			}
		}
	}

	@Override  // FormValidationView
	public GenericFormValidation getFormValidation() {
		// Precondition: hideLoading must already have added the form, because otherwise
		// findViewById returns null and the cast value cannot be used.
		return ((FormView) this.binding.formContainer.findViewById(254194947)).buildFormValidation();
	}

	@Override  // FormValidationView
	public void showValidationErrors(ArrayList<String> errors) {
		((FormView) this.binding.formContainer.findViewById(254194947)).removeDocuments(errors);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The form may not exist yet if the user leaves before hideLoading has run, hence the null
		// check.
		FormView form = this.binding.formContainer.findViewById(254194947);
		if(form != null) {
			form.collectRemovedFiles();
		}
	}

	@Override  // FormValidationView
	public void finishLoading() {
		this.dismissProgressDialog();
	}

	@Override  // FormValidationView
	public void showToast(String message) {
		this.setProgressMessage(message);
		this.showProgressDialog();
	}

	@Override  // FormValidationView
	public void errorService(HappyException exception) {
		this.handleError(exception);
	}

	@Override  // FormValidationView
	public void focusFirstError() {
		// Ends the screen with RESULT_OK, so whatever launched it for a result receives a success
		// code.
		this.setResult(RESULT_OK);
		this.finish();
	}

	@Override  // FormValidationView
	public Context getContext() {
		return this.getApplicationContext();
	}

	/**
	 * Builds the field list in the order of the adds below, and that order is what setFields
	 * receives. Keys, labels and answers come from the presenter, and each visibility flag comes
	 * from presenter.isOptionSelected with index 0, 1 or 2.
	 */
	private FieldsForm buildFormFields() {
		ArrayList results = new ArrayList();
		results.add(new GenericField(StringDecoder.decode(-257734642209510L), StringUtils.translate(StringDecoder.decode(-257777591882470L)), 5, this.presenter.getCurrentPosition(), 1, this.presenter.isOptionSelected(2), this.presenter.getSecondaryAnswers(), this.presenter.getExtraAnswers()));
		results.add(new GenericField(StringDecoder.decode(-257829131490022L), StringUtils.translate(StringDecoder.decode(-257872081162982L)), 5, this.presenter.getCurrentPosition(), 1, this.presenter.isOptionSelected(1), this.presenter.getSubcategoryAnswers(), this.presenter.getVisibleFields()));
		results.add(new GenericField(StringDecoder.decode(-257910735868646L), StringUtils.translate(StringDecoder.decode(-257953685541606L)), 7, this.presenter.getCurrentPosition(), 1, this.presenter.isOptionSelected(1), this.presenter.getGroupedAnswers(), this.presenter.getFields()));
		results.add(new GenericField(StringDecoder.decode(-258009520116454L), StringUtils.translate(StringDecoder.decode(-258052469789414L)), 2, 0, 6, this.presenter.isOptionSelected(0), this.presenter.getInputAnswer(), null));
		results.add(new GenericField(StringDecoder.decode(-258082534560486L), StringUtils.translate(StringDecoder.decode(-258125484233446L)), 4, 0, 6, this.presenter.isOptionSelected(0), this.presenter.getNumberAnswer(), null));
		results.add(new GenericField(StringDecoder.decode(-258168433906406L), this.presenter.getLabel(), 10, 0, 1, this.presenter.isOptionSelected(0), this.presenter.getLabelAnswer(), null));
		GenericField field = new GenericField(StringDecoder.decode(-258211383579366L), this.presenter.getTitle(), 10, 0, 1, this.presenter.isOptionSelected(0), this.presenter.getTitleAnswer(), null);
		// Only this field gets a validation rule and a translated message for it. Every other
		// field is built without one.
		field.setValidation(StringDecoder.decode(-258254333252326L));
		field.setValidationMsg(StringUtils.translate(StringDecoder.decode(-258280103056102L)));
		results.add(field);
		results.add(new GenericField(StringDecoder.decode(-258383182271206L), StringUtils.translate(StringDecoder.decode(-258426131944166L)), 0, 0, 1, false, this.presenter.getTextAnswer(), null));
		results.add(new GenericField(StringDecoder.decode(-258473376584422L), StringUtils.translate(StringDecoder.decode(-258516326257382L)), 0, 0, 1, false, this.presenter.getNoteAnswer(), null));
		// The optional-field list is fetched once and used for both the options and the answers
		// built from it, so the two stay in step. showContent does the same.
		ArrayList optionalFields = this.presenter.getOptionalFields();
		results.add(new GenericField(StringDecoder.decode(-258572160832230L), StringUtils.translate(StringDecoder.decode(-258615110505190L)), 5, this.presenter.getCurrentPosition(), 1, this.presenter.isOptionSelected(1), this.presenter.buildAnswers(optionalFields), optionalFields));
		results.add(new GenericField(StringDecoder.decode(-258649470243558L), StringUtils.translate(StringDecoder.decode(-258692419916518L)), 0, this.presenter.getCurrentPosition(), 1, this.presenter.isOptionSelected(1), this.presenter.getDescriptionAnswer(), null));
		results.add(new GenericField(StringDecoder.decode(-258731074622182L), StringUtils.translate(StringDecoder.decode(-258774024295142L)), 1, this.presenter.getCurrentPosition(), 1, this.presenter.isOptionSelected(0), this.presenter.getPrimaryAnswers(), null));
		FieldsForm form = new FieldsForm();
		form.setFields(results);
		return form;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must exist before setupToolbar, because that method reads the toolbar from
		// it.
		this.binding = ActivityExpenseAddBinding.inflate(this.getLayoutInflater());
		this.setContentView(this.binding.getRoot());
		this.presenter = new ExpenseAddPresenterImpl(this);
		this.setupToolbar();
		// The intent's extras go to the presenter as they are. Whether a null bundle is acceptable
		// is up to restoreState.
		if(this.getIntent() != null) {
			this.presenter.restoreState(this.getIntent().getExtras());
		}

		// Starts the presenter flow that later calls hideLoading, setupSaveButton and the other
		// view callbacks.
		this.presenter.showProgress();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.updateToolbarIcon();
	}

	@Override  // FormValidationView
	public void showLoading() {
		((FormView) this.binding.formContainer.findViewById(254194947)).resetField(StringDecoder.decode(-257691692536550L));
	}

	@Override  // FormValidationView
	public void setupSaveButton() {
		this.binding.saveButton.setText(StringUtils.translate(StringDecoder.decode(-257197771297510L)));
		this.binding.saveButton.setColorButton(this.getResources().getColor(R.color.profile_expenses_1));
		// Each click goes through onSaveClicked to presenter.refresh.
		this.binding.saveButton.setOnButtonClickListener(view -> this.onSaveClicked(view));
		this.binding.extraView.setVisibility(View.GONE);
	}

	@Override  // FormValidationView
	public void showEmptyState() {
		FormView form = this.binding.formContainer.findViewById(254194947);
		// Editable mode fills one field with the presenter's label and hides three fields.
		// Otherwise one field gets the title, another the text answers and a third the hint, and
		// one field is hidden.
		if(this.presenter.isEditable()) {
			form.setFieldValue(StringDecoder.decode(-257348095152870L), this.presenter.getLabel());
			form.hideField(StringDecoder.decode(-257391044825830L));
			form.hideField(StringDecoder.decode(-257433994498790L));
			form.hideField(StringDecoder.decode(-257476944171750L));
		}
		else {
			form.setFieldValue(StringDecoder.decode(-257519893844710L), this.presenter.getTitle());
			form.setFieldValues(StringDecoder.decode(-257562843517670L), this.presenter.getTextAnswer());
			form.setFieldValue(StringDecoder.decode(-257605793190630L), this.presenter.getHint());
			form.hideField(StringDecoder.decode(-257648742863590L));
		}
	}

	@Override  // FormValidationView
	public void showContent() {
		FormView form = this.binding.formContainer.findViewById(254194947);
		// The options of one field are replaced with the visible fields. Another gets options and
		// answers from a single optional-field list, and a third field is reset.
		form.setFieldOptions(StringDecoder.decode(-257219246133990L), this.presenter.getVisibleFields());
		ArrayList optionalFields = this.presenter.getOptionalFields();
		form.setFieldOptionsAndValues(StringDecoder.decode(-257262195806950L), optionalFields, this.presenter.buildAnswers(optionalFields));
		form.resetField(StringDecoder.decode(-257305145479910L));
	}

	@Override  // FormValidationView
	public void showDialog(String title, String description) {
		// Showing a dialog on a finishing or destroyed activity can fail with a window-token
		// error, so the message is skipped in that state.
		if(!this.isFinishing() && !this.isDestroyed()) {
			// The progress dialog is dismissed first so that it does not stay above the message
			// dialog.
			this.dismissProgressDialog();
			DialogUtils2.showMessageDialog(this, title, description);
		}
	}

	@Override  // FormValidationView
	public void hideLoading() {
		FormView form = null;
		// The form is rebuilt from current presenter data on every call, so earlier edits survive
		// only if the presenter holds them.
		FieldsForm formFields = this.buildFormFields();
		form = new FormView(this, formFields, this.presenter.getUserData(), null);
		// Every other method finds the form through this id, so it must match the id used in those
		// lookups.
		form.setId(254194947);
		form.setColorView(this.getResources().getColor(R.color.profile_expenses_1));
		form.setDeliveryType(3);
		form.loadForm();
		form.setFormEvents(new FormListener() {
			@Override
			public void onFieldChanged(GenericField field) {
				// Any change to any field makes the presenter clear its fields. The changed field
				// itself is not passed on.
				ExpenseAddActivity.this.presenter.clearFields();
			}
		});
		// Removing the old views first keeps only one view with this id in the container, so that
		// lookups return the new form.
		this.binding.formContainer.removeAllViews();
		this.binding.formContainer.addView(form);
		// Visibility setup and the watcher both look the form up by id, so they must run after
		// addView.
		this.configureFieldVisibility();
		this.attachAmountWatcher();
	}

	private void configureFieldVisibility() {
		FormView form = this.binding.formContainer.findViewById(254194947);
		// If the presenter reports the data as not valid, seven fields are hidden and the editable
		// check below is skipped.
		if(!this.presenter.isValid()) {
			form.hideField(StringDecoder.decode(-258829858869990L));
			form.hideField(StringDecoder.decode(-258872808542950L));
			form.hideField(StringDecoder.decode(-258915758215910L));
			form.hideField(StringDecoder.decode(-258958707888870L));
			form.hideField(StringDecoder.decode(-259001657561830L));
			form.hideField(StringDecoder.decode(-259044607234790L));
			form.hideField(StringDecoder.decode(-259087556907750L));
			return;
		}

		// With valid data, editable mode hides three fields and any other mode hides a single one.
		if(this.presenter.isEditable()) {
			form.hideField(StringDecoder.decode(-259130506580710L));
			form.hideField(StringDecoder.decode(-259173456253670L));
			form.hideField(StringDecoder.decode(-259216405926630L));
		}
		else {
			form.hideField(StringDecoder.decode(-259259355599590L));
		}
	}

	private void attachAmountWatcher() {
		FormView form = this.binding.formContainer.findViewById(254194947);
		ArrayList foundDescField = form.findFieldsById(StringDecoder.decode(-259302305272550L));
		// When no field matches the first key, no watcher is attached and amountField keeps its
		// previous value.
		if(foundDescField.isEmpty()) {
		}
		else {
			this.amountField = (FieldAnswerItem) foundDescField.get(0);
			ArrayList foundOptionsField = form.findFieldsById(StringDecoder.decode(-259345254945510L));
			((TextFieldView) foundOptionsField.get(0)).addTextWatcher(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					// For example, typing "12" passes 12 to getOptionText, and "abc" or an empty
					// field keeps the default text.
					String optionText = s.toString();
					String text = StringDecoder.decode(-262021019570918L);
					if(!TextUtils.isEmpty(optionText)) {
						// Integer.parseInt throws NumberFormatException for non-numeric or
						// overflowing input such as "99999999999". Such input, like an empty
						// field, keeps the default text.
						try {
							text = ExpenseAddActivity.this.presenter.getOptionText(Integer.parseInt(optionText));
						}
						catch(NumberFormatException e) {
						}
					}

					// Clearing first means the field ends up with one newly built answer that
					// carries the resolved text, not answers piled up from earlier edits.
					ExpenseAddActivity.this.amountField.clearAnswers();
					ExpenseAddActivity.this.amountField.addAnswer(new GenericFieldAnswer(StringDecoder.decode(-262025314538214L), StringDecoder.decode(-262068264211174L), 0, text, StringDecoder.decode(-262072559178470L)));
					ExpenseAddActivity.this.amountField.setAnswers(((FieldAnswerItem)foundDescField.get(0)).getAnswers());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			});
		}
	}
}
