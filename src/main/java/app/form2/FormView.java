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

    void showSaved();

    ArrayList<GenericField> getIncidenceFields();

    void errorService(HappyException exception);

    void finishLoading();

    String getSummary();

    void submit();

    void restoreState(Bundle savedInstanceState);
}
