/*
 * Shows a field's options as a vertical stack of check boxes that behave as a single choice,
 * keeping the chosen option id in selectedValue. bind stores the field, asks the host whether the
 * field should be shown, and rebuilds one box per option. Clicks then update selectedValue,
 * uncheck the other boxes and notify the host. getAnswer turns selectedValue and the alias into a
 * fresh answer object, and isFilled and hasValue are derived from that answer. bind must run
 * before getAnswer, setAnswer or any click, because they all read field.
 */
package form.fields;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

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

public class CheckboxField implements FieldAnswerItem {
    private static final String TAG = StringDecoder.decode(-171453044200166L);

    /**
     * Set by bind and null until then, so every method that reads it assumes bind has already run.
     */
    private GenericField field;
    /**
     * Option id of the checked box, compared against each box's tag; setAnswer maps a null id to
     * "" so this value stays non-null after a restore.
     */
    private String selectedValue = StringDecoder.decode(-171268360606438L);
    private String alias = StringDecoder.decode(-171272655573734L);

    private final FormHost callback;
    private final FieldContainer controller;
    private final LinearLayout container;

    public CheckboxField(
            Context context,
            FormHost callback,
            FieldContainer controller
    ) {
        this.callback = callback;
        this.controller = controller;
        // The container is the view handed out by getView, and tagging it with this object lets
        // code holding only the view reach the field.
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setTag(this);
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;
        updateVisibility();
        ArrayList<GenericField> options = field.getOptions();
        populateOptions(options);
    }

    private void updateVisibility() {
        // A conditional value of 0 means the field is always shown; any other value defers to the
        // host's condition check for this field.
        if (field.getConditional() == 0) {
            controller.setVisible(Boolean.TRUE);
        } else {
            controller.setVisible(callback.isConditionMet(field));
        }
    }

    private void populateOptions(ArrayList<GenericField> options) {
        // Rebinding replaces all boxes, so the ids and listeners always match the current option
        // list.
        container.removeAllViews();

        // check boxes get consecutive view ids starting at 200
        int i = 200;
        for (GenericField option : options) {
            CheckBox mButton = new CheckBox(container.getContext());
            mButton.setText(option.getName());
            mButton.setId(i++);
            // The option id on the tag is what clicks, checkOptions and getAnswer use to identify
            // a box; the visible text plays no part.
            mButton.setTag(option.getId());
            mButton.setMinHeight(DeviceInfo.dpToPx(40));
            mButton.setTextColor(
                    container.getResources().getColor(R.color.text_normal)
            );
            mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mButton.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            );
            ((LinearLayout.LayoutParams) mButton.getLayoutParams()).setMargins(
                    0, DeviceInfo.dpToPx(4), 0, DeviceInfo.dpToPx(4)
            );
            AppUtils.tintCheckBox(mButton);
            container.addView(mButton);
            // The lambda captures this box, so the handler compares and stores that box's option
            // id.
            mButton.setOnClickListener(v -> onBoxClicked(mButton, v));
        }
    }

    private void onBoxClicked(CheckBox mButton, View v) {
        // clicking the selected box again clears the selection; otherwise only this box stays checked
        if (selectedValue.equals(mButton.getTag())) {
            selectedValue = StringDecoder.decode(-171276950541030L);
        } else {
            selectedValue = (String) mButton.getTag();
            checkOptions((String) mButton.getTag());
        }
        // The host is notified in both branches, after selectedValue has changed.
        callback.onFieldChanged(field);
    }

    /**
     * Checks exactly the boxes whose tag equals checkOption and unchecks the rest, so an id that
     * matches no box leaves every box unchecked. The cast assumes the container holds only the
     * boxes added by populateOptions.
     */
    private void checkOptions(String checkOption) {
        for (int i = 0; i < container.getChildCount(); i++) {
            CheckBox childView = (CheckBox) container.getChildAt(i);
            String childTag = (String) childView.getTag();
            childView.setChecked(checkOption.equals(childTag));
        }
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public boolean isFilled() {
        // Reads the answer built by getAnswer rather than selectedValue, so it also reflects the
        // single-option substitution made there.
        return !TextUtils.isEmpty(getAnswer().getOptionId());
    }

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(getAnswer().getOptionId());
    }

    @Override
    public void setVisible(boolean visible) {}

    @Override
    public void clear() {}

    @Override
    public void setBadge(GenericFormBadge badge) {}

    @Override
    public void reset() {
        // The stored value is reset and every box is unchecked.
        this.selectedValue = StringDecoder.decode(-171448749232870L);
        for (int i = 0; i < container.getChildCount(); i++) {
            ((CheckBox) container.getChildAt(i)).setChecked(false);
        }
    }

    @Override
    public void resetAlias() {
        // Each call draws a new random UUID, which later answers carry as their alias.
        this.alias = UUID.randomUUID().toString();
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void setError(String error) {}

    @Override
    public String getError() {
        return null;
    }

    @Override
    public FieldContainer getController() {
        return controller;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        String answerValue = selectedValue;
        // With exactly one option and nothing selected, the answer gets a fixed option id instead
        // of the empty selection. With two or more options, an empty selection is reported as it
        // is.
        if (field.getOptions().size() == 1 && answerValue.isEmpty()) {
            answerValue = StringDecoder.decode(-171281245508326L);
        }
        answer.setOptionId(answerValue);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        try {
            // A null option id becomes "" so the equals check in onBoxClicked keeps working. Any
            // exception raised here is logged rather than thrown.
            selectedValue = answer.getOptionId() != null ? answer.getOptionId() : "";
            checkOptions(selectedValue);
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(-171289835442918L), StringDecoder.decode(-171397209625318L), e);
        }
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    @Override
    public void openDialog() {}
}
