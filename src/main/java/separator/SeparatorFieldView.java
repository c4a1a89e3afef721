package separator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.UUID;

import app.base.BaseActivity;
import app.form.FieldAnswerItem;
import app.form.FieldContainer;
import app.form.FormHost;
import app.ui.createuser.NewUserInfo;
import app.util.DeviceInfo;

/**
 * The list of users of a form (type 997): the field's label over a thin line. Clicking the label
 * asks the form for another entry (FormView.onFieldClick), which opens the screen of the form's
 * createIntent; the user it returns under "subform" becomes that entry's answer (its data).
 * Clicking an entry opens the same screen with the user under "data"; a null user removes it.
 */
public class SeparatorFieldView implements FieldAnswerItem {
    private final FieldContainer container;
    private final FormHost listener;
    private final LinearLayout layout;
    private final TextView titleView;
    private GenericField field;
    private String alias = "";
    private GenericFieldAnswer answer;
    /** True for an entry added by a click, false for the label the form builds first. */
    private boolean entry;

    public SeparatorFieldView(Context context, FormHost listener, FieldContainer container) {
        this.listener = listener;
        this.container = container;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(0, DeviceInfo.dpToPx(8), 0, DeviceInfo.dpToPx(4));
        titleView = new TextView(context);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        layout.addView(titleView);
        View line = new View(context);
        line.setBackgroundColor(0x1F000000);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceInfo.dpToPx(1));
        lineParams.setMargins(0, DeviceInfo.dpToPx(4), 0, 0);
        layout.addView(line, lineParams);
        layout.setTag(this);
        layout.setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        if (entry) {
            openPicker();
        } else {
            listener.onFieldClick(container, field, null);
        }
    }

    @Override
    public void openPicker() {
        entry = true;
        Intent intent = listener.createIntent(field);
        if (intent == null) return;
        if (answer != null) intent.putExtra("data", answer.getData());
        ((BaseActivity) listener.getActivity()).launchForResult(intent, this::onUserResult);
    }

    private void onUserResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            NewUserInfo user = (NewUserInfo) result.getData().getSerializableExtra("subform");
            GenericFieldAnswer userAnswer = null;
            if (user != null) {
                userAnswer = new GenericFieldAnswer(field.getId(), "", 0, "", alias);
                userAnswer.setData(user);
            }
            setAnswer(userAnswer);
        }
    }

    /** An entry shows its user, or nothing while it has none; the label shows the field's name. */
    private void showAnswer() {
        if (answer != null && answer.getData() != null) {
            titleView.setText(answer.getData().getDisplayText());
        } else {
            titleView.setText(TextUtils.isEmpty(field.getName()) ? field.getDescription() : field.getName());
        }
        titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? View.GONE : View.VISIBLE);
        layout.setVisibility(entry && answer == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;
        if (field.getConditional() == 0) {
            container.setFieldVisible(true);
        } else {
            container.setFieldVisible(listener.isConditionMet(field));
        }
        titleView.setTextColor(listener.getViewColor());
        showAnswer();
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        return answer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (answer != null) answers.add(answer);
        return answers;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        this.answer = answer;
        showAnswer();
    }

    @Override
    public void reset() {
        setAnswer(null);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public boolean hasValue() {
        return answer != null;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void generateAlias() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void setBadge(GenericFormBadge badge) {
    }

    @Override
    public FieldContainer getContainer() {
        return container;
    }
}
