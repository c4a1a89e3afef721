package app.survey;

import app.view.BaseView;

import android.content.DialogInterface;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.Survey;

import java.util.ArrayList;

import settings.AppSettings;

import popup.PopupItem;

import feeditem.FeedItem;

/**
 * Operations the presenter may ask of the survey screen. Several of them cast the host activity,
 * so it is expected to be a BaseActivity or a SurveyActivity.
 */
public interface SurveyView extends BaseView {
	/**
	 * Try to open the given link
	 *
	 * @param url url to open
	 */
	void openWebLink(String url);

	/**
	 * Finish the current activity, setting the return code first when requested
	 *
	 * @param newSurvey whether the return code is set
	 */
	void finishWithResult(boolean newSurvey);

	/**
	 * Supplies the adapter for the survey list once the data is ready.
	 */
	void setSurveysAdapter(FeedAdapter FeedAdapter);

	void errorService(HappyException error);

	void openSurvey(String url);

	void setSurveyButtons(boolean dislike, boolean showResponses);

	void showDeleteDialog(Document item);

	void shareText(String forwardUseLink);

	void showConfirmDialog(String errorMessage);

	void showMediaObjects(ArrayList<FeedItem> media);

	void openDetailSurvey(Survey item, boolean goToResult, String referenceType, String objType);

	void showMediaMenu(ArrayList<PopupItem> popupItems, View popupAnchor);

	void showImageDialog();

	/**
	 * The positive listener is passed on unchanged, so it is responsible for dismissing the dialog
	 * if needed.
	 */
	void showDialog(String title, String message, DialogInterface.OnClickListener positiveClick);

	void applyAutoplayStatus(AppSettings autoPlay);

	void showAlertDialog();
}
