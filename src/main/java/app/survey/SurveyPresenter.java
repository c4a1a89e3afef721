/*
 * Declares the presenter side of the survey screen. The fragment calls it for user actions, and
 * the repository calls it back with loading progress, results and errors. It also supplies the
 * survey and document ids that the fragment returns to its host.
 */
package app.survey;

import android.app.Activity;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.LinkPreview;
import app.response.Survey;

public interface SurveyPresenter {
	void showSurveyDetail(Survey item, View container);

	void closeSurvey();

	void showPostMessage(String message);

	void showDocumentDialog(Document document);

	void setSurveyStatus(int status);

	LinkPreview getResponse(String itemId);

	Activity getActivity();

	void showSurveyId(String message);

	void showResultFor(String postType, String actionType);

	void shareSurvey(String forwardUseLink);

	void clearSurveyState();

	void showSurvey(Survey survey);

	void startLoading(String msg, boolean cancelable);

	String getDocumentId();

	void setSurveyTitle(String title);

	void confirmCancel();

	void showErrorMessage(String message);

	void onResponseReceived(SurveyResponse response);

	/**
	 * Forwards to onResponseReceived, so implementations handle responses in that one place.
	 */
	default void showSurveyResponse(SurveyResponse response) {
		onResponseReceived(response);
	}

	String getSurveyId();

	void showSurveyAnswers(Survey item, String responseContent);

	void errorService(HappyException error);

	void finishLoading();
}
