package app.form;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The view of one form field: a vertical list of answer entries (FieldAnswerItem), one at first
 * and more when the field repeats. The entries report their visibility and changes here.
 */
public class FieldContainer extends LinearLayout {
    private final ArrayList<FieldAnswerItem> entries = new ArrayList<>();
    private GenericField genericField;
    private FormHost formListener;
    private String pendingValue;

    public FieldContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setField(GenericField genericField, FormHost formListener) {
        this.genericField = genericField;
        this.formListener = formListener;
    }

    public GenericField getGenericField() {
        return genericField;
    }

    /**
     * Builds the first entry, then restores the answers the field already has.
     */
    public void load(FormHost formListener, boolean focus) {
        this.formListener = formListener;
        addField(genericField, formListener, focus);
        setPreviousAnswers(formListener);
    }

    /**
     * Adds one entry for the field; each entry gets its own handler, bound to the field.
     */
    public FieldAnswerItem addField(GenericField field, FormHost formListener, boolean focus) {
        this.formListener = formListener;
        FieldAnswerItem item = new FieldHandlerFactory(getContext(), formListener, this).getHandler(field);
        if (item == null) {
            return null;
        }
        entries.add(item);
        addView(item.getView());
        if (focus) {
            item.requestFocus();
        }
        return item;
    }

    public ArrayList<FieldAnswerItem> getFields() {
        return new ArrayList<>(entries);
    }

    public ArrayList<FieldAnswerItem> getFilledFields() {
        ArrayList<FieldAnswerItem> filled = new ArrayList<>();
        for (FieldAnswerItem item : entries) {
            if (item.isFilled()) {
                filled.add(item);
            }
        }
        return filled;
    }

    public int getNumFieldsInSection() {
        return entries.size();
    }

    public FieldAnswerItem findItemByAlias(String alias) {
        for (FieldAnswerItem item : entries) {
            if (TextUtils.equals(item.getAlias(), alias)) {
                return item;
            }
        }
        return null;
    }

    /**
     * An emptied entry of a group (type 11) leaves the section; any other entry is redrawn.
     */
    public void updateItem(FieldAnswerItem item) {
        if (!entries.contains(item)) {
            return;
        }
        if (item.getField() != null && item.getField().getType() == 11 && !item.hasValue()) {
            entries.remove(item);
            removeView(item.getView());
        } else {
            item.refresh();
        }
    }

    public void refresh() {
        for (FieldAnswerItem item : entries) {
            item.refresh();
        }
    }

    public boolean hasError() {
        for (FieldAnswerItem item : entries) {
            if (!item.isValid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops every entry and builds a fresh one; a value given through setValue becomes its answer.
     */
    public void reset() {
        for (FieldAnswerItem item : entries) {
            removeView(item.getView());
        }
        entries.clear();
        FieldAnswerItem item = addField(genericField, formListener, false);
        if (item != null && pendingValue != null) {
            GenericFieldAnswer answer = new GenericFieldAnswer();
            answer.setFieldId(genericField.getId());
            answer.setValue(pendingValue);
            item.setAnswer(answer);
            pendingValue = null;
        }
    }

    public void setValue(String value) {
        this.pendingValue = value;
    }

    /**
     * Puts the field's stored values back: the first one in the first entry, each other one in a
     * new entry.
     */
    public void setPreviousAnswers(FormHost formListener) {
        ArrayList<GenericFieldAnswer> values = genericField.getValues();
        if (values == null || values.isEmpty()) {
            return;
        }
        for (int i = 0; i < values.size(); i++) {
            FieldAnswerItem item;
            if (i < entries.size()) {
                item = entries.get(i);
            } else {
                item = addField(genericField, formListener, false);
            }
            if (item != null) {
                item.setAnswer(values.get(i));
            }
        }
    }

    /**
     * Adds an uploaded document as an answer of the first entry.
     */
    public void attachDocument(String fileName, String displayName, String fileUrl, FormHost formListener) {
        if (entries.isEmpty()) {
            addField(genericField, formListener, false);
        }
        if (entries.isEmpty()) {
            return;
        }
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(genericField.getId());
        answer.setValue(displayName);
        answer.setFilename(fileName);
        answer.setUrl(fileUrl);
        answer.setAlias(UUID.randomUUID().toString());
        entries.get(0).addAnswer(answer);
    }

    /**
     * The names of the documents the field came with, which must never be removed.
     */
    public ArrayList<String> getDefaultDocuments() {
        ArrayList<String> documents = new ArrayList<>();
        ArrayList<GenericFieldAnswer> values = genericField.getValues();
        if (genericField.getType() == 4 && values != null) {
            for (GenericFieldAnswer value : values) {
                if (!TextUtils.isEmpty(value.getFilename())) {
                    documents.add(value.getFilename());
                }
            }
        }
        return documents;
    }

    /**
     * The entries keep their own media; none of them hands removed files to the container, so
     * there is nothing to remove here.
     */
    public DataRemoveFiles getFilesForRemove() {
        return null;
    }

    public DataRemoveFiles getFilesForRemoveCanceled() {
        return null;
    }

    public int getDeliveryType() {
        return formListener != null ? formListener.getDeliveryType() : 0;
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFieldVisible(boolean visible) {
        setVisible(visible);
    }

    public void setConditionMet(boolean met) {
        setVisible(met);
    }

    public void setViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    /**
     * A computed entry changed its value: the form may now be complete.
     */
    public void onValueChanged() {
        if (formListener != null) {
            formListener.onFormChanged();
        }
    }
}
