package app.form;

import android.content.Intent;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.Ticket;

/**
 * Screen-side events of a FormView. Every method has an empty default, so a screen overrides only
 * the events it handles.
 */
public interface FormListener extends FormCallback {

    /**
     * By default an action on a field counts as a change of that field.
     */
    default void onFieldAction(GenericField field) {
        onFieldChanged(field);
    }

    /**
     * Empty by default, so onFieldAction does nothing either unless one of the two is overridden.
     */
    default void onFieldChanged(GenericField field) {
    }

    /**
     * Intent for a field that opens another screen; null when the screen has none.
     */
    default Intent createIntent(GenericField field) {
        return null;
    }

    /**
     * The ticket whose uploaded documents the form holds changed; null when there is none.
     */
    default void onTicketChanged(Ticket ticket) {
    }

    /**
     * The screen asks for the form to be sent.
     */
    default void onSubmit() {
    }

    /**
     * The screen leaves the form without sending it.
     */
    default void onFormCancelled() {
    }

    /**
     * By default the form's progress goes to onProgressChanged.
     */
    @Override
    default void onProgress(int current) {
        onProgressChanged(current);
    }

    /**
     * Overriding onProgress instead bypasses this method, since only the default forwards here.
     */
    default void onProgressChanged(int progress) {
    }

    @Override
    default void onFormComplete() {
    }

    @Override
    default void onNotify(String text) {
    }

    @Override
    default void onRetry() {
    }
}
