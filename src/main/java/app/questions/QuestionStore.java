/*
 * Declares storage for survey questions and answers, keyed by survey and question ids. It also
 * covers user token and session lookup, string and long values by key, and attaching a
 * MultimediaView.
 */
package app.questions;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;

import app.response.UserSession;

import java.util.ArrayList;

public interface QuestionStore {
    String getUserToken();
    UserSession getUserData();
    void attachView(MultimediaView view);
    void removeAnswer(String questionId);
    void saveQuestions(ArrayList<Question> questions, String surveyId);
    void saveAnswers(String fileName, String questionId, ArrayList<Answer> answers, long timestamp, String surveyId, String token);
    void remove(String key);
    String getSavedString(String key);
    long getSavedLong(String key, long defaultValue);
    ArrayList<Question> loadQuestions(String surveyId);
}
