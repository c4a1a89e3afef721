package form;

import com.valtevel.woworker.beans.GenericField;

import java.util.ArrayList;

import app.form.FieldAnswerItem;

/**
 * Gives a computed field access to the other fields of its form: the items answering a field id,
 * and whether a conditional field is currently shown.
 */
public interface FieldResolver {

    boolean isConditionMet(GenericField field);

    /**
     * Returns a list, because one field id can be answered by several items.
     */
    ArrayList<FieldAnswerItem> getItems(String fieldId);
}
