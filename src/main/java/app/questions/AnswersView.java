/*
 * Declares the operations a survey answers screen exposes. They cover reading the title, comment
 * and current answers, showing questions and answer lists, moving between questions, reporting
 * service errors and finishing the survey. Only declarations appear here, with no behavior.
 */
package app.questions;

import view.ViewContract;

import android.text.Spanned;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.Survey;

import java.util.ArrayList;

import app.renderers.QuestionRenderer;

/**
 * Implementers must also satisfy ViewContract.
 */
public interface AnswersView extends ViewContract {
    String getTitle();
    void showQuestion(int answerSelected);
    void showAnswerList(QuestionRenderer questionRenderer);
    void selectAnswer(int position);
    void setComment(String selectedDate);
    void submit();
    String getComment();
    ArrayList<Answer> getAnswers();
    void errorService(HappyException exception);
    void setDescription(Spanned description);
    void goToQuestion(int number);
    void hideKeyboard();
    void showInfo(String message, boolean questionSubmitted, boolean showMessage, boolean hideKeyboard);
    void removeAnswerAt(int position);
    void finishSurvey();
    void showFile(Survey pendingFile, boolean showMessage);
    void clearAnswers();
    void showDialog(String title, String message);
    void showToast(String message);
}
