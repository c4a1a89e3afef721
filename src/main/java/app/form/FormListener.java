package app.form;

import android.content.Intent;

import com.valtevel.woworker.beans.GenericField;

/**
 * Screen-side events of a FormView. Every method has an empty default, so a screen overrides only
 * the events it handles.
 */
public interface FormListener {

    /**
     * By default an action on a field counts as a change of that field.
     */
    default void onFieldAction(GenericField field) {
        onFieldChanged(field);
    }

    default void onFieldChanged(GenericField field) {
    }

    /**
     * Intent for a field that opens another screen; null when the screen has none.
     */
    default Intent createIntent(GenericField field) {
        return null;
    }
}
