package app.document.request;

import android.content.Context;

import app.links.LinkCallback;
import app.remote.calls.FeedRequest;
import app.remote.calls.UserProfileLoader;
import app.response.FunctionValue;
import app.response.UserProfile;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.links.LinkActionHandler;

class ServiceCallback implements UserProfileLoader.ItemWithListenerCallback, FeedRequest.FeedCallback {

    private final Context context;
    private DocumentRequestPresenter presenter;

    public ServiceCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onItemWithListener(UserProfile profile, LinkActionHandler.Action action, LinkCallback callback) {
        presenter.hideProgress();
        presenter.fillFromUsers(profile, action, callback);
    }

    public void fetchByUrl(UserSession userSession, String url, LinkActionHandler.Action action, LinkCallback callback) {
        String feedUrl = UrlBuilder.buildFeedUrl(userSession.getToken(), url, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
        presenter.showProgress();
        FeedRequest.loadWithOptions(feedUrl, url, action, callback, this);
    }

    public void fetchById(UserSession userSession, LinkActionHandler.Action action, LinkCallback callback) {
        String itemUrl = UrlBuilder.buildItemUrl(userSession.getId(), userSession.getToken(), DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
        presenter.showProgress();
        UserProfileLoader.loadWith(itemUrl, action, callback, this);
    }

    @Override
    public void failureCall(HappyException happyException) {
        presenter.hideProgress();
        if (presenter != null) {
            presenter.onError(happyException);
        }
    }

    public void setPresenter(DocumentRequestPresenter documentRequestPresenter) {
        presenter = documentRequestPresenter;
    }

    @Override
    public void onFeedLoaded(FunctionValue funcValue, String url, LinkActionHandler.Action action, LinkCallback callback) {
        presenter.applyFirstMatch(funcValue, url, action, callback);
    }
}
