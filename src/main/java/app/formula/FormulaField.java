/*
 * A read-only form field that shows a computed number. recalculate runs the field's operations in
 * order, each combining the running result with the answers of the fields it names, found through
 * the resolver, and an optional constant; it writes the formatted total into a text view and then
 * notifies the container. The shown text is the answer: getAnswer reads it, setAnswer writes it,
 * and hasValue and isFilled check that it is not empty. setField must run before recalculate,
 * refresh or getAnswer, and it also sets the container's visibility from the field's condition.
 */
package app.formula;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.binding.FormFieldBinding;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFieldOperation;
import com.valtevel.woworker.beans.GenericFormBadge;

import app.form.FieldAnswerItem;
import app.form.FieldContainer;
import form.FieldResolver;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import operations.OperationEvaluator;

import strings.StringDecoder;

import app.util.DeviceInfo;

public class FormulaField implements FieldAnswerItem {
    private final FieldResolver resolver;
    private GenericField field;
    private final OperationEvaluator evaluator = new OperationEvaluator();
    private final FieldContainer listener;
    private final FormFieldBinding binding;
    /**
     * Labels this field's answer; regenerateAlias replaces it with a random UUID.
     */
    private String alias = StringDecoder.decode(-172015684915942L);

    public FormulaField(Context context, FieldResolver resolver, FieldContainer listener) {
        this.resolver = resolver;
        // The inflater is looked up by a decoded service name, and the binding is inflated without
        // a parent; getView exposes the root for placing.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-172019979883238L));
        FormFieldBinding inflated = FormFieldBinding.inflate(inflater, null, false);
        this.binding = inflated;
        this.listener = listener;
        // The tag links the root view back to this field; buildView sets it again.
        inflated.getRoot().setTag(this);
        buildView();
    }

    private void syncConditional() {
        // Conditional 0 keeps the field visible; any other value asks the resolver whether the
        // condition holds.
        if (this.field.getConditional() == 0) {
            this.listener.setVisible(true);
        } else {
            this.listener.setVisible(this.resolver.isConditionMet(this.field));
        }
    }

    /**
     * Gathers the answer items of each field id in the operation, in list order, then lets the
     * evaluator combine them with the constant and the running result; with no field ids no items
     * are passed.
     */
    private float evaluateOperation(GenericFieldOperation operation, float result) {
        ArrayList<FieldAnswerItem> answerItems = new ArrayList<>();
        ArrayList<String> fields = operation.getFields();
        Float constant = operation.getConstant();
        if (fields.size() > 0) {
            for (String fieldId : fields) {
                answerItems.addAll(this.resolver.getItems(fieldId));
            }
        }
        return this.evaluator.evaluate(operation.getOperator(), answerItems, constant, result);
    }

    private void buildView() {
        // The result text view is found again later by this id.
        TextView textView = new TextView(this.binding.getRoot().getContext());
        // Id 1 is the key that getAnswer, setAnswer and recalculate look up; findViewById searches
        // only this container.
        textView.setId(1);
        textView.setSingleLine(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DeviceInfo.dpToPx(8), 0, DeviceInfo.dpToPx(8), 0);
        textView.setLayoutParams(layoutParams);
        this.binding.container.addView(textView);
        this.binding.getRoot().setBackground(ResourcesCompat.getDrawable(this.binding.getRoot().getResources(), R.drawable.round_corners_legal, null));
        this.binding.container.setMinimumHeight(DeviceInfo.dpToPx(44));
        this.binding.getRoot().setTag(this);
    }

    @Override // app.form.FieldAnswerItem
    public GenericFieldAnswer getAnswer() {
        TextView textView = this.binding.container.findViewById(1);
        GenericFieldAnswer genericFieldAnswer = new GenericFieldAnswer();
        genericFieldAnswer.setFieldId(this.field.getId());
        genericFieldAnswer.setValue(textView.getText().toString());
        genericFieldAnswer.setAlias(this.alias);
        return genericFieldAnswer;
    }

    @Override // app.form.FieldAnswerItem
    public void setAnswer(GenericFieldAnswer answer) {
        TextView textView = this.binding.container.findViewById(1);
        textView.setText(answer.getValue());
    }

    @Override // app.form.FieldAnswerItem
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    @Override // app.form.FieldAnswerItem
    public void setField(GenericField field) {
        this.field = field;
        syncConditional();
    }

    @Override // app.form.FieldAnswerItem
    public void recalculate() {
        // The result starts at 0 and each operation folds into it; e.g. when the condition is not
        // met, every operation is skipped and 0 is shown.
        float result = 0.0f;
        for (GenericFieldOperation operation : this.field.getOperations()) {
            if (this.field.getConditional() == 0 || this.resolver.isConditionMet(this.field)) {
                result = evaluateOperation(operation, result);
            }
        }
        TextView textView = this.binding.container.findViewById(1);
        // Formatted with the default locale using a decoded pattern; this text is what getAnswer
        // later returns.
        textView.setText(String.format(Locale.getDefault(), StringDecoder.decode(-172088699359974L), Float.valueOf(result)));
        // The container is told only after the text changes, so it reads the new value.
        this.listener.onValueChanged();
    }

    @Override // app.form.FieldAnswerItem
    public boolean hasValue() {
        // Any non-empty shown text counts as a value, including a computed 0.
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override // app.form.FieldAnswerItem
    public GenericField getField() {
        return this.field;
    }

    @Override // app.form.FieldAnswerItem
    public void setWarning(String message) {
    }

    @Override // app.form.FieldAnswerItem
    public String getAlias() {
        return this.alias;
    }

    @Override // app.form.FieldAnswerItem
    public String getError() {
        return null;
    }

    @Override // app.form.FieldAnswerItem
    public void setEditable(boolean enable) {
    }

    @Override // app.form.FieldAnswerItem
    public void regenerateAlias() {
        // A new random UUID each call, so the answer gets a new alias.
        this.alias = UUID.randomUUID().toString();
    }

    @Override // app.form.FieldAnswerItem
    public void setBadge(GenericFormBadge badge) {
    }

    @Override // app.form.FieldAnswerItem
    public FieldContainer getListener() {
        return this.listener;
    }

    @Override // app.form.FieldAnswerItem
    public View getView() {
        return this.binding.getRoot();
    }

    @Override // app.form.FieldAnswerItem
    public void clear() {
    }

    @Override // app.form.FieldAnswerItem
    public boolean isFilled() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override // app.form.FieldAnswerItem
    public void refresh() {
        // Refreshing always recomputes the value from the current answers.
        recalculate();
    }
}
