/*
 * Shows a field's options as radio buttons in a RadioGroup, so at most one of them is checked at a
 * time. bind stores the field, applies the host's visibility check and rebuilds the buttons. The
 * group's change listener then resolves the checked button's tag to an option, records its id in
 * selectedOptionId, and tells the host both which option was chosen and that the field changed.
 * getAnswer reports that id together with the alias. setAnswer only checks a button and relies on
 * the group's listener to update selectedOptionId.
 */
package form.fields;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.binding.RadioFieldBinding;
import app.form.FieldAnswerItem;
import app.form.FieldContainer;
import app.form.FormHost;
import app.util.DeviceInfo;
import app.util.Logger;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.UUID;

import strings.StringDecoder;

public class RadioField implements FieldAnswerItem {

    private static final String TAG = StringDecoder.decode(-169292675650278L);

    private GenericField field;
    /**
     * Option id of the checked button; only onOptionChecked writes it, so it keeps its value
     * across reset.
     */
    private String selectedOptionId = StringDecoder.decode(-169056452448998L);
    private String alias = StringDecoder.decode(-169060747416294L);

    private final FormHost callback;
    private final FieldContainer controller;
    private final RadioFieldBinding binding;

    public RadioField(
            Context context,
            FormHost callback,
            FieldContainer controller
    ) {
        this.callback = callback;
        this.controller = controller;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                StringDecoder.decode(-169065042383590L)
        );
        binding = RadioFieldBinding.inflate(inflater, null, false);
        // Tagging the root with this object lets code holding only the view reach the field.
        binding.getRoot().setTag(this);
    }

    private void updateVisibility() {
        if (field.getConditional() == 0) {
            controller.setVisible(true);
        } else {
            controller.setVisible(callback.isConditionMet(field));
        }
    }

    private void populateOptions(ArrayList<GenericField> options) {
        // Clearing first keeps the group's children equal to the current options; checkOption and
        // the listener assume every child is a RadioButton added here.
        binding.radioGroup.removeAllViews();

        // option buttons get consecutive view ids starting at 300
        int i = 300;
        for (GenericField option : options) {
            RadioButton rButton = new RadioButton(binding.getRoot().getContext());
            rButton.setText(option.getName());
            rButton.setId(i++);
            rButton.setTag(option.getId());
            rButton.setMinHeight(DeviceInfo.dpToPx(40));
            rButton.setTextColor(
                    binding.getRoot().getResources().getColor(R.color.text_normal)
            );
            rButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            rButton.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            );
            ((LinearLayout.LayoutParams) rButton.getLayoutParams()).setMargins(
                    0, DeviceInfo.dpToPx(4), 0, DeviceInfo.dpToPx(4)
            );
            AppUtils.tintRadioButton(rButton, callback.getViewColor());
            // Read-only fields still show their options, but the user cannot toggle the buttons.
            rButton.setEnabled(field.isEditable());
            binding.radioGroup.addView(rButton);
        }

        // One listener for the whole group fires whenever the checked button changes, including
        // changes made by checkOption.
        binding.radioGroup.setOnCheckedChangeListener(this::onOptionChecked);
    }

    /**
     * Linear search of the field's options by id that returns null when no option matches; because
     * it stops at the first match, duplicate ids resolve to the earliest option.
     */
    private GenericField findOption(String tag) {
        GenericField selectedOption = null;
        for (GenericField option : field.getOptions()) {
            if (tag.equals(option.getId())) {
                selectedOption = option;
                break;
            }
        }
        return selectedOption;
    }

    private void onOptionChecked(RadioGroup group, int checkedId) {
        // checkedId is the view id assigned in populateOptions, numbered from 300 up; the button's
        // tag, not its id, identifies the option.
        RadioButton selectedButton = group.findViewById(checkedId);
        String optionId = (String) selectedButton.getTag();
        GenericField selectedOption = findOption(optionId);

        selectedOptionId = selectedOption.getId();
        ArrayList<GenericField> selectedOptions = new ArrayList<>();
        selectedOptions.add(selectedOption);
        // The host receives a one-element list with the chosen option before the field-changed
        // notice.
        callback.onOptionsSelected(field, selectedOptions);
        callback.onFieldChanged(getField());
    }

    /**
     * Checking a button inside the group makes the group fire onOptionChecked, which is how
     * setAnswer updates selectedOptionId and notifies the host.
     */
    private void checkOption(String optionId) {
        for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) binding.radioGroup.getChildAt(i);
            String buttonOptionId = (String) button.getTag();
            button.setChecked(optionId.equals(buttonOptionId));
        }
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setOptionId(selectedOptionId);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public void clear() {}

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        try {
            // A null option id throws on the equals call in checkOption; that exception and any
            // other one is logged, and the selection stays unchanged.
            checkOption(answer.getOptionId());
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(-169133761860326L), StringDecoder.decode(-169241136042726L), e);
        }
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    /**
     * Leaves both the checked button and selectedOptionId as they were.
     */
    @Override
    public void reset() {}

    @Override
    public void setError(String error) {}

    @Override
    public String getError() {
        return null;
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void resetAlias() {
        this.alias = UUID.randomUUID().toString();
    }

    @Override
    public void setVisible(boolean visible) {}

    @Override
    public void bind(GenericField field) {
        this.field = field;
        updateVisibility();
        ArrayList<GenericField> options = field.getOptions();
        populateOptions(options);
    }

    @Override
    public void setBadge(GenericFormBadge badge) {}

    @Override
    public boolean hasValue() {
        // Reads selectedOptionId through getAnswer, and only onOptionChecked writes that value.
        return !TextUtils.isEmpty(getAnswer().getOptionId());
    }

    @Override
    public boolean isFilled() {
        return !TextUtils.isEmpty(getAnswer().getOptionId());
    }

    @Override
    public FieldContainer getController() {
        return controller;
    }

    @Override
    public void openDialog() {}
}
