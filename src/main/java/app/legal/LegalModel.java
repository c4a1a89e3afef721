/*
 * Runs the remote calls of the legal-document flow and hands each result to the LegalView set
 * through setPresenter. Loading fetches text, accepting sends an item request and declining loads
 * a legal document. Each request reports through its own callback, and all of them share
 * failureCall for errors. Every callback and loading notice checks for a null listener, so results
 * that arrive before setPresenter has been called are dropped.
 */
package app.legal;

import android.content.Context;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.prefs.ApiResponse;
import app.remote.calls.ItemRequest;
import app.remote.calls.LoadLegal;
import app.remote.calls.LoadText;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import strings.StringDecoder;

public class LegalModel implements LegalRepository, ItemRequest.ItemCallback, LoadLegal.LegalCallback, LoadText.TextCallback {

	private static final String logTag = StringDecoder.decode(-523850815869670L);
	private final SecureCacheDatabase legalDao;
	private final Context context;
	private LegalView listener;

	public LegalModel(Context context) {

		this.context = context;
		legalDao = SecureCacheDatabase.getInstance(context);
	}

	@Override public void onTextLoaded(String source) {
		if (listener != null) {
			listener.showTitle(source);
			listener.finishLoading();
		}
	}

	@Override public void acceptLegal(String id, boolean accepted) {
		UserSession user = getUserData();
		// Accept and decline do nothing without a stored session, since the URL needs its company
		// id.
		if (user != null) {
			String url = UrlBuilder.buildAcceptUrl(user.getCompanyId(), accepted, id, DeviceInfo.getAppVersion(context), DeviceInfo.getDeviceId(context));
			if (listener != null) {
				listener.startLoading(StringUtils.orEmpty(StringDecoder.decode(-523434204041958L)), false);
			}
			ItemRequest.fetchItem(url, this);
		}
	}

	@Override public void onItemLoaded(ApiResponse model) {
		if (listener != null) {
			// The response is not read; success just moves the flow on and ends loading.
			listener.onContinue();
			listener.finishLoading();
		}
	}

	@Override public UserSession getUserData() {
		// Reads the session again on every call instead of caching it.
		return UserSession.load(context);
	}

	@Override public void declineLegal(int selectedId) {
		UserSession user = getUserData();
		if (user != null) {
			String url = UrlBuilder.buildDeclineUrl(user.getCompanyId(), selectedId, DeviceInfo.getAppVersion(context), DeviceInfo.getDeviceId(context));
			if (listener != null) {
				listener.startLoading(StringUtils.orEmpty(StringDecoder.decode(-523468563780326L)), false);
			}
			LoadLegal.request(url, this);
		}
	}

	@Override public void failureCall(HappyException exception) {
		if (listener != null) {
			listener.errorService(exception);
			listener.finishLoading();
		}
	}

	@Override public void loadLegal() {
		if (listener != null) {
			listener.startLoading(StringUtils.orEmpty(StringDecoder.decode(-523502923518694L)), false);
		}
		// No session is needed here: the URL is a decoded prefix followed by the device id.
		LoadText.request(StringDecoder.decode(-523537283257062L) + DeviceInfo.getDeviceId(context), this);
	}

	@Override public void onLegalLoaded(Legal legal) {
		if (listener != null) {
			listener.showLegal(legal);
			listener.finishLoading();
		}
	}

	@Override public void setPresenter(LegalView listener) {
		this.listener = listener;
	}

}
