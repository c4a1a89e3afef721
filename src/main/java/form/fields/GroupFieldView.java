package form.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

import app.form.FieldAnswerItem;
import app.form.FieldContainer;
import app.form.FieldHandlerFactory;
import app.form.FormHost;
import app.util.DeviceInfo;

/**
 * Group field: one entry holding an item for each sub-field (the field's options). Its answers are
 * the answers of all its items.
 */
public class GroupFieldView implements FieldAnswerItem {
    private final Context context;
    private final FormHost listener;
    private final FieldContainer container;
    private final LinearLayout layout;
    private final ArrayList<FieldAnswerItem> items = new ArrayList<>();
    private GenericField field;
    private String alias = "";

    public GroupFieldView(Context context, FormHost listener, FieldContainer container) {
        this.context = context;
        this.listener = listener;
        this.container = container;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(0, DeviceInfo.dpToPx(4), 0, DeviceInfo.dpToPx(4));
        layout.setTag(this);
    }

    /**
     * Builds one item per sub-field; the handlers are made when binding, so building a factory
     * never builds another group.
     */
    @Override
    public void bind(GenericField field) {
        this.field = field;
        if (field.getConditional() == 0) {
            container.setFieldVisible(true);
        } else {
            container.setFieldVisible(listener.isConditionMet(field));
        }
        layout.removeAllViews();
        items.clear();
        ArrayList<GenericField> subFields = field.getOptions();
        if (subFields == null) return;
        for (GenericField subField : subFields) {
            FieldAnswerItem item = new FieldHandlerFactory(context, listener, container).getHandler(subField);
            if (item != null) {
                items.add(item);
                layout.addView(item.getView());
            }
        }
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        ArrayList<GenericFieldAnswer> answers = getAnswerList();
        return answers.isEmpty() ? null : answers.get(0);
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswerList() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        for (FieldAnswerItem item : items) {
            ArrayList<GenericFieldAnswer> itemAnswers = item.getAnswerList();
            if (itemAnswers != null) {
                answers.addAll(itemAnswers);
            } else if (item.getAnswer() != null) {
                answers.add(item.getAnswer());
            }
        }
        return answers;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return getAnswerList();
    }

    /**
     * The answer goes to the item of its field id.
     */
    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        for (FieldAnswerItem item : items) {
            if (item.getField() != null && TextUtils.equals(item.getField().getId(), answer.getFieldId())) {
                item.setAnswer(answer);
                return;
            }
        }
    }

    @Override
    public boolean isValid() {
        for (FieldAnswerItem item : items) {
            if (!item.isValid()) return false;
        }
        return true;
    }

    @Override
    public String getError() {
        StringBuilder errors = new StringBuilder();
        for (FieldAnswerItem item : items) {
            if (!item.isValid() && !TextUtils.isEmpty(item.getError())) {
                if (errors.length() > 0) errors.append('\n');
                errors.append(item.getError());
            }
        }
        return errors.length() > 0 ? errors.toString() : null;
    }

    @Override
    public boolean hasValue() {
        for (FieldAnswerItem item : items) {
            if (item.hasValue()) return true;
        }
        return false;
    }

    @Override
    public void reset() {
        for (FieldAnswerItem item : items) {
            item.reset();
        }
    }

    @Override
    public void refresh() {
        for (FieldAnswerItem item : items) {
            item.refresh();
        }
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void generateAlias() {
        alias = UUID.randomUUID().toString();
        for (FieldAnswerItem item : items) {
            item.generateAlias();
        }
    }

    @Override
    public void setBadge(GenericFormBadge badge) {
    }

    @Override
    public FieldContainer getContainer() {
        return container;
    }
}
