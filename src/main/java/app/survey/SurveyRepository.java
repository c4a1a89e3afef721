/*
 * Implements the survey data source on a per-context secure cache and several network loaders.
 * Most of its cache and network methods key data by the current user's id and do nothing, or fall
 * back to a default, when no session exists. Requests build URLs from the session's base url, the
 * device language and the app version, and pass this object as the callback. Results, status and
 * failures reach the presenter set by attachView, and several callbacks skip it while it is null.
 */
package app.survey;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.prefs.ApiResponse;
import app.response.Survey;
import app.response.UserSession;
import app.service2.ActionService;
import app.service2.ItemService;
import app.remote.calls.ItemWithBundleLoader;
import app.remote.calls.LoadAttachment;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.DocumentDialog;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import settings.AppSettings;

import java.util.Calendar;

import strings.StringDecoder;

import wall.documentary.DocumentMenuListener;

public class SurveyRepository implements SurveyDataSource, ItemService.ItemCallback, ActionService.ActionCallback,
				DocumentMenuListener, LoadAttachment.AttachmentCallback, ItemWithBundleLoader.ItemWithBundleCallback {
	private final Context context;
	/**
	 * Taken from SecureCacheDatabase.getInstance for the given context; every cached value below
	 * is read and written through it.
	 */
	private final SecureCacheDatabase database;
	/**
	 * Set by attachView and null until then; only some callbacks check for null.
	 */
	private SurveyPresenter presenter;

	public SurveyRepository(Context ctx) {
		this.context = ctx;
		this.database = SecureCacheDatabase.getInstance(ctx);
	}

	@Override
	public void onItemWithBundleLoaded(ApiResponse result, Bundle bundle) {
		if (presenter != null) {
			// The response body is not read. An int from the bundle sent with the request is
			// reported as the survey status, and getInt yields 0 when the key is absent, before
			// loading ends.
			presenter.setSurveyStatus(bundle.getInt(StringDecoder.decode(-363811744486118L)));
			this.presenter.finishLoading();
		}
	}

	@Override
	public void saveLastSeen(String id) {
		UserSession userSession = getUserData();
		if (userSession != null) {
			Calendar calendar = Calendar.getInstance();
			// Stores the current time in epoch milliseconds as text under a key built from the
			// item id and the user id.
			database.storeValue(CacheKeys.lastSeenKey(id, userSession.getId()), String.valueOf(calendar.getTimeInMillis()));
		}
	}

	@Override
	public void saveValue(final String value) {
		UserSession userSession = getUserData();
		if (userSession != null) {
			// One slot per user, so each call overwrites the previous value.
			database.storeValue(CacheKeys.savedValueKey(userSession.getId()), value);
		}
	}

	@Override
	public void onAttachmentLoaded(ApiResponse result, Bundle bundle) {
		if (presenter != null) {
			// Handles page requests from loadPage the same way onItemWithBundleLoaded handles
			// answers.
			presenter.setSurveyStatus(bundle.getInt(StringDecoder.decode(-363867579060966L)));
			this.presenter.finishLoading();
		}
	}

	@Override
	public void saveSurveyData(String content, String id) {
		UserSession userSession = getUserData();
		if (userSession != null) {
			// Written under the same per-user key that getSurvey and getCachedValue read.
			database.storeValue(CacheKeys.surveyKey(id, userSession.getId()), content);
		}
	}

	@Override
	public void requestSurvey(String code, String id) {
		UserSession userSession = getUserData();
		if (userSession != null) {
			String url = UrlBuilder.surveyActionUrl(
							userSession.getBaseUrl(),
							code,
							id,
							DeviceInfo.getLanguage(context),
							DeviceInfo.getAppVersion(context)
			);
			// The outcome returns through this object's callback methods.
			ActionService.sendAction(url, this);
		}
	}

	@Override
	public void openDocumentDialog(Document document) {
		// Uses the presenter's activity, so a presenter must already be attached. This object is
		// the dialog's listener, so its choices come back to the onDocument methods below.
		new DocumentDialog(presenter.getActivity(), document, this, 100).show();
	}

	@Override
	public AppSettings getAutoplayStatus() {
		// Used only when there is no session; with a session, the stored value replaces it even if
		// that read returns nothing.
		String defaultSetting = StringDecoder.decode(-363622765925094L);
		UserSession userSession = getUserData();
		if (userSession != null) {
			defaultSetting = database.readValue(CacheKeys.autoplayKey(userSession.getId()));
		}
		return AppUtils.parseAutoplayState(defaultSetting);
	}

	@Override
	public void failureCall(HappyException error) {
		if (presenter != null) {
			// Loading ends before the error is reported, and with no presenter attached the
			// failure is dropped.
			presenter.finishLoading();
			presenter.errorService(error);
		}
	}

	@Override
	public void loadPage(String link, int page, int position) {
		UserSession userSession = getUserData();
		if (userSession != null) {
			String url = UrlBuilder.pageUrl(
							userSession.getBaseUrl(),
							link,
							page,
							DeviceInfo.getLanguage(context),
							DeviceInfo.getAppVersion(context)
			);

			if (presenter != null) {
				// Shown as not cancelable before the request starts; onAttachmentLoaded ends it.
				presenter.startLoading(StringUtils.translate(StringDecoder.decode(-363717255205606L)), false);
			}
			Bundle bundle = new Bundle();
			// The caller's position travels in the bundle and comes back to the attachment
			// callback along with the result.
			bundle.putInt(StringDecoder.decode(-363755909911270L), position);
			LoadAttachment.request(url, bundle, this);
		}
	}

	@Override
	public void sendAnswer(String questionId, int selectedAnswerId, String surveyId, int position) {
		UserSession userSession = getUserData();
		if (userSession != null) {
			String url = UrlBuilder.answerUrl(
							userSession.getBaseUrl(),
							questionId,
							selectedAnswerId,
							surveyId,
							DeviceInfo.getLanguage(context),
							DeviceInfo.getAppVersion(context)
			);
			if (presenter != null) {
				presenter.startLoading(StringUtils.translate(StringDecoder.decode(-363631355859686L)), false);
			}
			Bundle bundle = new Bundle();
			bundle.putInt(StringDecoder.decode(-363661420630758L), position);
			// The bundle carries the caller's position to onItemWithBundleLoaded.
			ItemWithBundleLoader.loadItemWithBundle(url, bundle, this);
		}
	}

	@Override
	public void removePostponedSurvey(String surveyId) {
		PostponeSurvey postponeSurvey = database.getPostponeSurvey();
		// Storage is rewritten only when the removal reports true; an unknown id leaves the stored
		// list untouched.
		if (postponeSurvey.removeInfoSurveyById(surveyId)) {
			database.storePostponeSurveys(postponeSurvey.getList());
		}
	}

	@Override
	public void sendSurveyAnswers(String postId, String postType, boolean hasVideo, String actionType, String objType) {
		UserSession userSession = getUserData();
		if (userSession != null) {
			String url = UrlBuilder.surveyAnswersUrl(
							userSession.getBaseUrl(),
							postId,
							postType,
							actionType,
							objType,
							DeviceInfo.getLanguage(context),
							DeviceInfo.getAppVersion(context)
			);

			// The cached copy for postId is handed to fetchItem together with the url.
			String response = getCachedValue(postId, userSession.getId());
			// The progress dialog appears only when nothing is cached or the item has video;
			// otherwise the request runs without it.
			if (TextUtils.isEmpty(response) || hasVideo) {
				presenter.startLoading(StringUtils.translate(StringDecoder.decode(-363588406186726L)), false);
			}
			ItemService.fetchItem(url, response, this);
		}
	}

	@Override
	public Survey getSurvey(String surveyId) {
		Survey survey;
		UserSession userSession = getUserData();
		if (userSession != null) {
			// Reads the key saveSurveyData writes. A parse failure is passed to the presenter and
			// null is returned, as it is when there is no session.
			String result = database.readValue(CacheKeys.surveyKey(surveyId, userSession.getId()));
			try {
				survey = ResponseParser.parseSurvey(result);
				return survey;
			} catch (HappyException e) {
				presenter.errorService(e);
			}
		}
		return null;
	}

	@Override
	public void onDocumentFilter(String message) {
		presenter.errorService(new HappyException(message));
	}

	@Override
	public String getUserSession() {
		// Decoded default, returned unchanged when there is no session.
		String userId = StringDecoder.decode(-363584111219430L);
		UserSession userSession = getUserData();
		if (userSession != null) {
			userId = database.readUserValue(userSession.getId());
		}
		return userId;
	}

	@Override
	public void onItemLoaded(Survey item, String content, String value) {
		presenter.finishLoading();
		// The screen changes only when content is non-empty, differs from value and an item was
		// parsed, so identical content shows nothing new. Status 1 shows the answers; any other
		// status shows the item's message.
		if (!TextUtils.isEmpty(content) && !content.equals(value) && item != null) {
			if (item.getStatus() == 1) {
				presenter.showSurveyAnswers(item, content);
			} else {
				presenter.showErrorMessage(item.getMsg());
			}
		}
	}

	private String getCachedValue(String surveyId, String userId) {
		// Same per-user survey key that getSurvey reads.
		return database.readValue(CacheKeys.surveyKey(surveyId, userId));
	}

	@Override
	public void onDocumentDetails(Document document) {
	}

	@Override
	public void onDocumentShare(Document document) {
	}

	@Override
	public SecureCacheDatabase getDataBase() {
		return database;
	}

	@Override
	public UserSession getUserData() {
		// Read from the context on each call rather than kept here, so every method sees the
		// current login state.
		return UserSession.fromContext(context);
	}

	@Override
	public void attachView(SurveyPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public String getDocumentContent(String htmlUrl) {
		return database.readValue(CacheKeys.documentKey(htmlUrl));
	}

	@Override
	public void saveToCache(String httpContent, String url) {
		// The url itself is the key, with no user id in it, so the entry is shared by all users of
		// the cache.
		database.storeValue(url, httpContent);
	}
}
