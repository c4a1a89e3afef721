package app.form2;

import android.os.Bundle;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Callbacks a form screen supplies: its fields, summary text, loading state and submit results.
 */
public interface FormView {

    void showMessage(String message);

    void showLoading();

    ArrayList<GenericField> getDefaultFields();

    /**
     * The options of the date fields.
     */
    default ArrayList<GenericField> getDateFieldData() {
        return getDefaultFields();
    }

    void showSaved();

    ArrayList<GenericField> getIncidenceFields();

    /**
     * The options of the hours type field.
     */
    default ArrayList<GenericField> getHoursFieldData() {
        return getIncidenceFields();
    }

    void errorService(HappyException exception);

    void finishLoading();

    String getSummary();

    /**
     * The text of the summary field at the top of the form.
     */
    default String getTypeValue() {
        return getSummary();
    }

    void submit();

    void restoreState(Bundle savedInstanceState);
}
