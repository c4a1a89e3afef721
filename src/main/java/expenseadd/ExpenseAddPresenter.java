package expenseadd;

import android.os.Bundle;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

import app.response.UserSession;

/**
 * The presenter of the add (or edit) expense screen: it gives the form its options and initial
 * answers and sends the answers.
 */
public interface ExpenseAddPresenter {

    /**
     * Reads the expense to edit, if any; the extras may be null.
     */
    void restoreState(Bundle extras);

    /**
     * Loads the cost centres the form offers.
     */
    void showProgress();

    /**
     * Validates the form and sends the expense.
     */
    void refresh();

    /**
     * A field of the form changed.
     */
    void clearFields();

    /**
     * Null when there is no session; then nothing is loaded or sent.
     */
    UserSession getUserData();

    boolean isValid();

    boolean isEditable();

    /**
     * Levels: 0 the expense, 1 its cost centre, 2 its category.
     */
    boolean isOptionSelected(int level);

    int getCurrentPosition();

    String getLabel();

    String getTitle();

    String getHint();

    /**
     * The text for a typed number, shown as is.
     */
    String getOptionText(int number);

    ArrayList<GenericField> getExtraAnswers();

    ArrayList<GenericField> getVisibleFields();

    ArrayList<GenericField> getFields();

    ArrayList<GenericField> getOptionalFields();

    /**
     * Only the options marked selected become answers; null fields give none.
     */
    ArrayList<GenericFieldAnswer> buildAnswers(ArrayList<GenericField> fields);

    ArrayList<GenericFieldAnswer> getSecondaryAnswers();

    ArrayList<GenericFieldAnswer> getSubcategoryAnswers();

    ArrayList<GenericFieldAnswer> getGroupedAnswers();

    ArrayList<GenericFieldAnswer> getInputAnswer();

    ArrayList<GenericFieldAnswer> getNumberAnswer();

    ArrayList<GenericFieldAnswer> getLabelAnswer();

    ArrayList<GenericFieldAnswer> getTitleAnswer();

    ArrayList<GenericFieldAnswer> getTextAnswer();

    ArrayList<GenericFieldAnswer> getNoteAnswer();

    ArrayList<GenericFieldAnswer> getDescriptionAnswer();

    ArrayList<GenericFieldAnswer> getPrimaryAnswers();
}
