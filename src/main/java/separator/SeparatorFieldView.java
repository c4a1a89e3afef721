package separator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

import app.form.FieldAnswerItem;
import app.form.FieldContainer;
import app.form.FormListener2;
import app.util.DeviceInfo;

/**
 * Display-only form item that separates sections: the field name as a title over a thin line. It
 * never has an answer.
 */
public class SeparatorFieldView implements FieldAnswerItem {
    private final FieldContainer container;
    private final FormListener2 listener;
    private final LinearLayout layout;
    private final TextView titleView;
    private GenericField field;
    private String alias = "";

    public SeparatorFieldView(Context context, FormListener2 listener, FieldContainer container) {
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
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;
        if (field.getConditional() == 0) {
            container.setFieldVisible(true);
        } else {
            container.setFieldVisible(listener.isConditionMet(field));
        }
        titleView.setText(field.getName());
        titleView.setVisibility(TextUtils.isEmpty(field.getName()) ? View.GONE : View.VISIBLE);
        titleView.setTextColor(listener.getViewColor());
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        return null;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return new ArrayList<>();
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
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
        return false;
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
