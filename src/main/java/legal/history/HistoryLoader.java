package legal.history;

import android.content.Context;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;

import app.remote.calls.LegalHistoryRequest;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.view.SessionHolder;

import java.util.ArrayList;

/**
 * Loads legal document history from cache and network.
 * Implements session holder and API response handling.
 */
public class HistoryLoader implements SessionHolder, LegalHistoryRequest.LegalHistoryCallback {

	/**
	 * Log tag for this loader; the decoded text is not relied on anywhere else in this class.
	 */
	private static final String tag = StringDecoder.decode(-237148863959782L);

	private HistoryListener listener;
	private final Context context;
	private final SecureCacheDatabase store;

	public HistoryLoader(Context context) {
		this.context = context;
		this.store = SecureCacheDatabase.getInstance(context);
	}

	/**
	 * Loads history from cache first, then fetches fresh data from API.
	 * @param isBackground true to fetch silently in background, false to show loading UI
	 * @return Cached history list, or empty if no cache
	 */
	public ArrayList<LegalHistory> loadHistory(boolean isBackground) {
		UserSession session = getUserData();
		ArrayList<LegalHistory> cachedHistory = new ArrayList<>();

		// Without a session nothing is read or requested, so the caller gets an empty list and no
		// listener callback ever fires.
		if (session != null) {
			// Load from cache first
			String cacheKey = CacheKeys.legalHistoryKey(session.getId());
			String jsonResponse = store.readValue(cacheKey);

			try {
				// A parse failure is only logged, so a missing or corrupt cache entry still yields
				// an empty list and the network fetch below proceeds.
				cachedHistory = ResponseParser.parseLegalHistoryList(jsonResponse);
			} catch (HappyException e) {
				Logger.error(StringDecoder.decode(-236813856510694L), StringDecoder.decode(-236916935725798L), e);
			}

			// Build API URL
			String companyId = session.getCompanyId();
			String deviceId = DeviceInfo.getDeviceId(context);
			String secretKey = DeviceInfo.getDeviceToken(context);
			String url = UrlBuilder.legalHistoryUrl(companyId, deviceId, secretKey);

			// Show loading if not background refresh
			if (!isBackground && listener != null) {
				String loadingMessage = StringUtils.translate(StringDecoder.decode(-236964180366054L));
				listener.startLoading(loadingMessage, false);
			}

			// Fetch from network
			LegalHistoryRequest.fetchLegalHistory(url, this);
		}

		return cachedHistory;
	}

	@Override
	public void onLegalHistoryLoaded(ArrayList<LegalHistory> legalHistories, String rawJson) {
		if (listener != null) {
			listener.onHistoryLoaded(legalHistories);

			// Cache the response
			UserSession session = getUserData();
			if (session != null) {
				String cacheKey = CacheKeys.legalHistoryKey(session.getId());
				// Caching is keyed by user id, so it is skipped if the session disappeared between
				// the request and the response.
				store.storeValue(cacheKey, rawJson);
			}

			listener.finishLoading();
		}
	}

	@Override
	public void failureCall(HappyException error) {
		if (listener != null) {
			listener.errorService(error);
			listener.finishLoading();
		}
	}

	public void setListener(HistoryListener listener) {
		this.listener = listener;
	}

	/**
	 * Gets the current user session.
	 */
	@Override
	public UserSession getUserData() {
		return UserSession.fromContext(context);
	}
}
