/*
 * Fetches multimedia pages for an area over the network and keeps the raw response text in the
 * cache database, keyed by area id and user id. loadMultimedia needs a current user session; it
 * builds the request URL and sends it with a Bundle of context values. The call reports back
 * through onDetailLoaded or failureCall, which forward to the view set with setView. buildLink
 * reads the cached text that the presenter parses on start-up.
 */
package multimedia;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.MultimediaPage;
import app.response.UserSession;
import app.remote.calls.FetchDetailCall;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import strings.StringDecoder;

public class MultimediaModelImpl implements MultimediaModel, FetchDetailCall.FetchDetailListener {

	private static final String tag = StringDecoder.decode(-346438601773798L);

	private final Context context;
	private MultimediaView view;

	private final SecureCacheDatabase dataStore;

	public MultimediaModelImpl(Context context) {
		this.context = context;
		dataStore = SecureCacheDatabase.getInstance(context);
	}

	@Override
	public void loadMultimedia(boolean loading, String areaId, int page, int pageSize, boolean refresh) {
		// Without a session no request is sent, and no callback reaches the view.
		UserSession userData = getUserData();
		if (userData != null) {
			String url = UrlBuilder.buildMultimediaUrl(userData.getToken(), areaId, page, pageSize, refresh, DeviceInfo.getVersionName(context), DeviceInfo.getLanguage(context));
			// loading is true when the caller has already drawn cached content, so the progress
			// message is skipped then.
			if (view != null && !loading) view.startLoading(StringUtils.getText(StringDecoder.decode(-346073529553638L)), false);
			Bundle b = new Bundle();
			b.putString(StringDecoder.decode(-346107889292006L), areaId);
			b.putString(StringDecoder.decode(-346142249030374L), userData.getId());
			b.putString(StringDecoder.decode(-346176608768742L), buildLink(areaId));
			FetchDetailCall.send(url, b, this);
		}
	}

	@Override
	public void onDetailLoaded(MultimediaPage response, Bundle data, String info) {
		if (view != null) {
			// The response text is written to the cache only when it differs from the value
			// carried in the bundle and the status is 0. The view is updated either way, but with
			// no view attached neither happens.
			if (!info.equals(data.getString(StringDecoder.decode(-346344112493286L)))) {
				if (response.getStatus() == 0) {
					dataStore.storeValue(CacheKeys.build(data.getString(StringDecoder.decode(-346369882297062L)), data.getString(StringDecoder.decode(-346404242035430L))), info);
				}
			}
			view.onItemsLoaded(response);
			view.finishLoading();
		}
	}

	@Override
	public String buildLink(String areaId) {
		// Without a session the decoded default is returned; otherwise the stored value for this
		// area and user replaces it.
		String building = StringDecoder.decode(-346202378572518L);
		UserSession user = getUserData();
		if (user != null) {
			String key = CacheKeys.build(areaId, user.getId());
			building = dataStore.readValue(key);
		}
		return building;
	}

	@Override
	public void failureCall(HappyException ex) {
		if (view != null) {
			view.errorService(ex);
			view.finishLoading();
		}
	}

	@Override
	public UserSession getUserData() {
		return UserSession.getCurrent(context);
	}

	@Override
	public void setView(MultimediaView view) {
		this.view = view;
	}
}
